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
import com.branelor.ResourceIds
import com.branelor.widget.progress.preloader.PreloaderSettings
import com.branelor.widget.progress.preloader.PreloaderDefaults.Companion as ProgressUtil
import java.util.HashMap

class ProgressDialogFragment : BaseDialogFragment(), ProgressDialogView {

    private var viewCache: HashMap<Int, View>? = null

    override val layoutId: Int = ResourceIds.layout.classic_progress_fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(layoutId, container, false)
        viewDialog = view
        viewDialog.findViewById<TextView>(ResourceIds.id.title).text = arguments?.getString("title")
        val settings = PreloaderSettings.getSettings()
        val showPercent = settings.content.isShowPercentageCounter
        val showValues = settings.content.isShowFilesCounter
        val textColor = settings.colors.textColor ?: Color.BLACK
        val backgroundColor = settings.colors.backgroundColor ?: Color.WHITE
        val circleColor = settings.colors.loadingCircleColor ?: Color.BLUE
        if (!showPercent) {
            viewDialog.findViewById<TextView>(ResourceIds.id.percentProgress).visibility = View.GONE
            viewDialog.findViewById<TextView>(ResourceIds.id.percent).visibility = View.GONE
        }
        if (!showValues) {
            viewDialog.findViewById<TextView>(ResourceIds.id.progressValue).visibility = View.GONE
            viewDialog.findViewById<TextView>(ResourceIds.id.separator).visibility = View.GONE
            viewDialog.findViewById<TextView>(ResourceIds.id.maxValue).visibility = View.GONE
        }
        viewDialog.findViewById<TextView>(ResourceIds.id.title).setTextColor(textColor)
        viewDialog.findViewById<TextView>(ResourceIds.id.percentProgress).setTextColor(textColor)
        viewDialog.findViewById<TextView>(ResourceIds.id.percent).setTextColor(textColor)
        viewDialog.findViewById<TextView>(ResourceIds.id.progressValue).setTextColor(textColor)
        viewDialog.findViewById<TextView>(ResourceIds.id.separator).setTextColor(textColor)
        viewDialog.findViewById<TextView>(ResourceIds.id.maxValue).setTextColor(textColor)
        view.findViewById<ConstraintLayout>(ResourceIds.id.clContainer).setBackgroundColor(backgroundColor)
        // Tint the rotating ring of the progress drawable with the configured circle color
        val rotation = ContextCompat.getDrawable(view.context, ResourceIds.drawable.progress_bar_ring_rotation) as LayerDrawable
        val progressBarDrawable = rotation.findDrawableByLayerId(ResourceIds.id.progressCircleTest) as RotateDrawable
        (progressBarDrawable.drawable as GradientDrawable).setColor(circleColor)
        viewDialog.findViewById<ProgressBar>(ResourceIds.id.progressBar).progressDrawable = rotation
        showContent(true)
        return viewDialog
    }

    override fun onProgressDone() {
        onProgressDoneHook()
    }

    override fun onProgressDoneHook() {}

    override fun setTitle(title: String, isUpdatedUI: Boolean) {
        viewDialog.findViewById<TextView>(ResourceIds.id.title).text = title
    }

    override fun setProgress(progress: Int) {
        val maxValue = max
        if (maxValue != null) {
            val p = ProgressUtil.countPercentProgress(progress, maxValue)
            val progressPercent = "$p"

            viewDialog.findViewById<ProgressBar>(ResourceIds.id.progressBar).progress = p
            viewDialog.findViewById<TextView>(ResourceIds.id.percentProgress).text = progressPercent
            viewDialog.findViewById<TextView>(ResourceIds.id.progressValue).text = "$progress"
        }
    }

    override fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener) {}

    override fun clearViews() {
        viewCache?.clear()
    }

    override fun setMax(max: Int) {
        setMaxValue(max)
        val maxValuesText = "${this.max} files"
        viewDialog.findViewById<TextView>(ResourceIds.id.maxValue).text = maxValuesText
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }


}
