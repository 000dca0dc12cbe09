package com.branelor.util;

import android.graphics.Color;

public final class ColorUtil {

    private ColorUtil() {
    }

    // The colour that the text names (such as #RRGGBB), else the default.
    public static int getColorValue(String colorText, int defaultColor) {
        try {
            return Color.parseColor(colorText);
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            return defaultColor;
        }
    }
}
