/*
 * Base for dialog fragments that name their layout id. showContent hides viewDialog while keeping
 * its space, and max stays null until setMaxValue is called.
 */
package com.branelor.widget.progress

import android.support.v4.app.DialogFragment
import android.view.View

abstract class BaseDialogFragment : DialogFragment() {

    abstract val layoutId: Int

    lateinit var viewDialog: View

    var max: Int? = null
        private set

    fun setMaxValue(max: Int) {
        this.max = max
    }

    /**
     * viewDialog must be assigned first, else Kotlin throws UninitializedPropertyAccessException.
     */
    fun showContent(show: Boolean) {
        viewDialog.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }
}
