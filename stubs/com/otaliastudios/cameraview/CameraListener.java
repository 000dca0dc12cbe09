/*
 * Stand-in for com.otaliastudios.cameraview.CameraListener (see CameraView): the one callback the app uses.
 */
package com.otaliastudios.cameraview;

public abstract class CameraListener {

    public void onPictureTaken(byte[] jpeg) {
    }
}
