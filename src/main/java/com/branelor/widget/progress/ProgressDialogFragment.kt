/*
 * Shows a progress dialog styled by the global preloader settings. onCreateView inflates the
 * layout, hides the percentage or file-counter views when those counters are turned off, applies
 * the text, background and ring colors, and installs a tinted ring drawable on the progress bar.
 * Later calls update the views through the stored root viewDialog. setProgress does nothing while
 * max is null, and each update turns the raw count into a percentage for both the bar and its
 * label.
 */
package com.branelor.widget.progress

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RotateDrawable
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.branelor.R
import com.branelor.widget.progress.preloader.PreloaderSettings
import com.branelor.widget.progress.preloader.PreloaderDefaults.Companion as ProgressUtil
import java.util.HashMap

class ProgressDialogFragment : BaseDialogFragment(), ProgressDialogView {

    /**
     * Nullable cache of views keyed by Int, emptied by clearViews when present.
     */
    private var viewCache: HashMap<Int, View>? = null

    override val layoutId: Int = R.layout.classic_progress_fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(layoutId, container, false)
        // Stored before any lookup because every other method finds its views through viewDialog.
        viewDialog = view
        viewDialog.findViewById<TextView>(R.id.title).text = arguments?.getString("title")
        val settings = PreloaderSettings.getSettings()
        val showPercent = settings.content.isShowPercentageCounter
        val showValues = settings.content.isShowFilesCounter
        // Each color falls back to a fixed default when its setting is null, so a missing text
        // color gives black.
        val textColor = settings.colors.textColor ?: Color.BLACK
        val backgroundColor = settings.colors.backgroundColor ?: Color.WHITE
        val circleColor = settings.colors.loadingCircleColor ?: Color.BLUE
        // Both the number and its percent sign are hidden, so no lone symbol is left showing.
        if (!showPercent) {
            viewDialog.findViewById<TextView>(R.id.percentProgress).visibility = View.GONE
            viewDialog.findViewById<TextView>(R.id.percent).visibility = View.GONE
        }
        if (!showValues) {
            viewDialog.findViewById<TextView>(R.id.progressValue).visibility = View.GONE
            viewDialog.findViewById<TextView>(R.id.separator).visibility = View.GONE
            viewDialog.findViewById<TextView>(R.id.maxValue).visibility = View.GONE
        }
        viewDialog.findViewById<TextView>(R.id.title).setTextColor(textColor)
        viewDialog.findViewById<TextView>(R.id.percentProgress).setTextColor(textColor)
        viewDialog.findViewById<TextView>(R.id.percent).setTextColor(textColor)
        viewDialog.findViewById<TextView>(R.id.progressValue).setTextColor(textColor)
        viewDialog.findViewById<TextView>(R.id.separator).setTextColor(textColor)
        viewDialog.findViewById<TextView>(R.id.maxValue).setTextColor(textColor)
        view.findViewById<ConstraintLayout>(R.id.clContainer).setBackgroundColor(backgroundColor)
        // Tint the rotating ring of the progress drawable with the configured circle color
        val rotation = ContextCompat.getDrawable(view.context, R.drawable.progress_bar_ring_rotation) as LayerDrawable
        // The layer with id progressCircleTest must be a RotateDrawable wrapping a
        // GradientDrawable, or these casts throw ClassCastException.
        val progressBarDrawable = rotation.findDrawableByLayerId(R.id.progressCircleTest) as RotateDrawable
        (progressBarDrawable.drawable as GradientDrawable).setColor(circleColor)
        viewDialog.findViewById<ProgressBar>(R.id.progressBar).progressDrawable = rotation
        showContent(true)
        return viewDialog
    }

    /**
     * Delegates to the hook, which is empty here, so finishing changes nothing visible in this
     * class.
     */
    override fun onProgressDone() {
        onProgressDoneHook()
    }

    override fun onProgressDoneHook() {}

    /**
     * isUpdatedUI is ignored; the title is applied at once.
     */
    override fun setTitle(title: String, isUpdatedUI: Boolean) {
        viewDialog.findViewById<TextView>(R.id.title).text = title
    }

    override fun setProgress(progress: Int) {
        val maxValue = max
        if (maxValue != null) {
            // The bar and the percent label get the same computed value, while progressValue shows
            // the raw count.
            val p = ProgressUtil.countPercentProgress(progress, maxValue)
            viewDialog.findViewById<ProgressBar>(R.id.progressBar).progress = p
            viewDialog.findViewById<TextView>(R.id.percentProgress).text = "$p"
            viewDialog.findViewById<TextView>(R.id.progressValue).text = "$progress"
        }
    }

    /**
     * The listener is dropped without being stored.
     */
    override fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener) {}

    override fun clearViews() {
        viewCache?.clear()
    }

    override fun setMax(max: Int) {
        setMaxValue(max)
        // Reads max back after setMaxValue, so a stored max of 12 shows as "12 files".
        viewDialog.findViewById<TextView>(R.id.maxValue).text = "${this.max} files"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the base class has torn down its view.
        clearViews()
    }


}
