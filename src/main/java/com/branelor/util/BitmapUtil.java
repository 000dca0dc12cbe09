/*
 * Writes a bitmap to a file in the given format at quality 90. It returns false when the file
 * cannot be opened or written, or when compress reports failure, and the stream is closed either
 * way.
 */
package com.branelor.util;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapUtil {

    private BitmapUtil() {
    }

    public static boolean saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format, String path) {
        try (FileOutputStream output = new FileOutputStream(path)) {
            return bitmap.compress(format, 90, output);
        } catch (IOException e) {
            Log.e("BitmapUtil", "saveBitmap", e);
            return false;
        }
    }
}
