/*
 * Maps the current rotation of the default display to the matching ActivityInfo screen-orientation
 * constant.
 */
package com.branelor.util;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.Surface;
import android.view.WindowManager;

import com.branelor.App;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    // The ActivityInfo.SCREEN_ORIENTATION_ value of the display's rotation.
    public static int getOrientation() {
        WindowManager windowManager = (WindowManager) App.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        // The rotation is measured from the display's natural orientation. For example,
        // ROTATION_90 gives landscape, while ROTATION_0 and any other value fall to the default
        // and give portrait.
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            case Surface.ROTATION_180:
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            case Surface.ROTATION_270:
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            default:
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
    }
}
