/*
 * Builds the cover image in the background. It decodes the photo from JPEG bytes, or from a file
 * when there are no bytes, and stretches it over a bitmap the size of the surface. It then draws
 * the overlay on top in the same way and saves the result as a JPEG. The listener gets onStart on
 * the main thread before the work and onFinished with the result after it, so setListener must be
 * called before execute.
 */
package com.branelor.modules.cameracover;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.Log;

import com.branelor.util.BitmapUtil;

// Draws the photo to fill the surface, the cover over it, and writes the JPEG to outputPath.
public class SaveCoverTask extends AsyncTask<Void, Void, Integer> {

    /**
     * onFinished receives Activity.RESULT_OK on success or one of these two codes, neither of
     * which equals RESULT_OK.
     */
    public static final int ERROR = 1;
    public static final int OUT_OF_MEMORY = 2;

    public interface SaveListener {
        void onStart();

        void onFinished(int result);
    }

    private final String outputPath;
    private final byte[] imageData;
    private final String imagePath;
    private final Bitmap coverBitmap;
    private final int surfaceWidth;
    private final int surfaceHeight;
    private SaveListener listener;

    public SaveCoverTask(String outputPath, byte[] imageData, String imagePath, Bitmap coverBitmap,
                         int surfaceWidth, int surfaceHeight) {
        this.outputPath = outputPath;
        this.imageData = imageData;
        this.imagePath = imagePath;
        this.coverBitmap = coverBitmap;
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
    }

    public void setListener(SaveListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected Integer doInBackground(Void... params) {
        try {
            // The bytes are used first, and imagePath only when there are none. Either decode
            // returns null for data it cannot read, and that becomes ERROR.
            Bitmap photo = imageData != null
                    ? BitmapFactory.decodeByteArray(imageData, 0, imageData.length)
                    : BitmapFactory.decodeFile(imagePath);
            if (photo == null)
                return ERROR;
            // The output always has the surface's size, whatever the photo's size. For example, a
            // 1080x1920 surface gives a 1080x1920 JPEG, because both drawBitmap calls scale their
            // whole source into this rect.
            Bitmap cover = Bitmap.createBitmap(surfaceWidth, surfaceHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(cover);
            Rect surface = new Rect(0, 0, surfaceWidth, surfaceHeight);
            canvas.drawBitmap(photo, null, surface, null);
            canvas.drawBitmap(coverBitmap, null, surface, null);
            return BitmapUtil.saveBitmap(cover, Bitmap.CompressFormat.JPEG, outputPath) ? Activity.RESULT_OK : ERROR;
        } catch (OutOfMemoryError e) {
            return OUT_OF_MEMORY;
        } catch (RuntimeException e) {
            Log.e("SaveCoverTask", "save cover", e);
            return ERROR;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        listener.onFinished(result);
    }
}
