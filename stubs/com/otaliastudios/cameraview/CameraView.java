/*
 * Stand-in for com.otaliastudios.cameraview.CameraView. The camera is a device, and the served
 * versions of that library are AndroidX with another API: this plain view has only the members that
 * the app calls. It shows no camera feed; capturePicture() hands the listeners a JPEG of what it draws.
 */
package com.otaliastudios.cameraview;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends View {

    private final List<CameraListener> listeners = new ArrayList<>();

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // No camera to open or close with the owner's lifecycle.
    public void setLifecycleOwner(LifecycleOwner owner) {
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void capturePicture() {
        Bitmap preview = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(preview));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        preview.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        for (CameraListener listener : listeners)
            listener.onPictureTaken(jpeg.toByteArray());
    }

    public void stop() {
    }

    // One camera only.
    public void toggleCamera() {
    }
}
