/*
 * Lets callers drive a progress dialog without knowing its class: they set the text, limits and
 * progress, and react to cancelling and completion.
 */
package com.branelor.widget.progress

import android.content.DialogInterface

interface ProgressDialogView {

    fun onProgressDone()

    fun onProgressDoneHook()

    fun setTitle(title: String, isUpdatedUI: Boolean)

    fun setProgress(progress: Int)

    fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener)

    fun clearViews()

    fun setMax(max: Int)
}
