/*
 * Shows a dialog with a title and a message from string resources and one OK button.
 */
package com.branelor.util;

import android.app.Activity;
import android.app.AlertDialog;

public final class DialogUtil {

    private DialogUtil() {
    }

    public static void showInfoDialog(Activity activity, int titleId, int messageId) {
        // Because the listener is null, OK only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
