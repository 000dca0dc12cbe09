/*
 * Shows a message string resource as a short toast through ToastHelper.
 */
package com.branelor.util;

import android.app.Activity;

public final class MessageUtil {

    private MessageUtil() {
    }

    public static void show(Activity activity, int messageId) {
        ToastHelper.showToast(activity, messageId);
    }
}
