/*
 * Shows a pager of cover images over either a live camera preview or a gallery image, and saves
 * the chosen cover combined with that picture, returning the saved file's path to the caller. A
 * button click disables the button and calls captureImage. In camera mode the camera takes a
 * picture and the listener continues; in gallery mode the cover is loaded at once. Both paths load
 * the selected cover bitmap with Glide on a worker thread, switch back to the UI thread, and call
 * saveCover. saveCover runs SaveCoverTask and finishes the activity with a result.
 */
package com.branelor.modules.cameracover;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.branelor.BaseActivity;
import com.branelor.R;
import com.branelor.util.DeviceUtils;
import com.branelor.util.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class CameraCoverActivity extends BaseActivity {
    /**
     * The pager's position is used as an index into this list, both by the adapter and by
     * loadCoverBitmap. onCreate replaces it with the caller's array when one is supplied.
     */
    private ArrayList<String> coverPaths = new ArrayList<>();
    private CameraView cameraView;
    private FloatingActionButton takePictureButton = null;
    private ViewPager coverPager;
    /**
     * These start at 100 and are overwritten in onCreate from the pager's getWidth/getHeight. They
     * are passed to Glide as the override size for decoding the cover.
     */
    private int coverWidth = 100;
    private int coverHeight = 100;

    /**
     * Gallery image support
     */
    private RequestManager glideManager;
    private ImageView coverImageView;
    /**
     * onCreate sets this when the gallery path extra is non-empty. It then decides between gallery
     * mode and camera mode for capture, button setup and listeners.
     */
    private boolean fromGallery = false;
    private String galleryImagePath;

    /**
     * Callers invoke this on the loading thread, so each implementation posts to the UI thread
     * with runOnUiThread before touching views.
     */
    interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * This listener is registered only in camera mode. It receives the captured picture bytes,
     * then loads the selected cover before saving.
     */
    CameraListener cameraListener = new CameraListener() {
        @Override
        public void onPictureTaken(final byte[] data) {
            loadCoverBitmap(new BitmapCallback() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The button is re-enabled before the null check, so it becomes usable
                            // again whether the cover failed to load or the save goes ahead.
                            takePictureButton.setEnabled(true);

                            if (bitmap == null) {
                                ToastHelper.showToast(CameraCoverActivity.this, R.string.cameracover_failed_to_load_cover);
                                return;
                            }

                            // The raw picture bytes go to saveCover with a null path, together
                            // with the camera view's on-screen size as the surface size.
                            saveCover(data, null, bitmap, cameraView.getWidth(), cameraView.getHeight());
                            cameraView.stop();
                        }
                    });



                }
            });

        }
    };

    /**
     * The pager index is read here on the calling thread, before the worker starts. For example,
     * with the pager on item 2 it loads coverPaths.get(2). If coverPaths is empty, get throws
     * before any thread starts.
     */
    private void loadCoverBitmap(final BitmapCallback bitmapCallback) {
        int selectedIndex = coverPager.getCurrentItem();
        final String coverPath = coverPaths.get(selectedIndex);

        Thread loadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // submit returns a future, and get blocks until Glide finishes decoding, which is
                // why this work runs on its own thread rather than the UI thread.
                FutureTarget<Bitmap> futureTarget = glideManager.asBitmap()
                        .apply(RequestOptions.overrideOf(coverWidth, coverHeight))
                        .load(CoverImageStorage.toCoverUri(coverPath))
                        .submit();
                Bitmap bitmap = null;
                try {
                    bitmap = futureTarget.get();
                } catch (InterruptedException | ExecutionException e) {
                    // On interruption or decode failure, bitmap stays null and the callback still
                    // runs with null, so each caller shows its load-failure toast.
                    Log.e("CameraCoverActivity", "Decode bitmap", e);
                }

                if (bitmapCallback != null) {
                    bitmapCallback.onBitmapLoaded(bitmap);
                }
            }
        });
        loadThread.start();
    }

    /**
     * path is the gallery image path. In gallery mode the cover is loaded and saved here directly,
     * using the image view's size. In camera mode capturePicture hands control to cameraListener.
     */
    private void captureImage(final String path) {
        if (fromGallery) {
            loadCoverBitmap(new BitmapCallback() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap == null) {
                                takePictureButton.setEnabled(true);
                                ToastHelper.showToast(CameraCoverActivity.this, R.string.cameracover_failed_to_load_cover);
                                return;
                            }
                            // On either failure the button is re-enabled and a toast is shown, but
                            // the activity stays open.
                            if (path == null) {
                                takePictureButton.setEnabled(true);
                                ToastHelper.showToast(CameraCoverActivity.this, R.string.common_error_with_message);
                                return;
                            } else {
                                 saveCover(null, path, bitmap, coverImageView.getWidth(), coverImageView.getHeight());
                            }
                        }
                    });

                }
            });
        } else {
            cameraView.capturePicture();
        }

    }

    /**
     * Each caller shown passes exactly one of imageData or imagePath as non-null. If the cover
     * directory is missing and cannot be created, this returns after a toast without finishing the
     * activity.
     */
    private void saveCover(final byte[] imageData, final String imagePath, final Bitmap coverBitmap, int surfaceWidth, int surfaceHeight) {
        File file = new File(CoverImageStorage.COVER_DIRECTORY);
        if (!file.exists() && !file.mkdirs()) {
            ToastHelper.showToast(this, R.string.cameracover_save_failed);
            return;
        }

        // The output path is fixed before the task runs, so the same path can be put into the
        // result intent once the save finishes.
        final String outputPath = CoverImageStorage.buildCoverPath(CoverImageStorage.COVER_DIRECTORY);

        final ProgressDialog progressDialog = new ProgressDialog(CameraCoverActivity.this);
        progressDialog.setTitle("");
        progressDialog.setMessage(getResources().getString(R.string.cameracover_save_message));
        progressDialog.setIndeterminate(true);
        // A non-cancelable dialog keeps the user from dismissing it while the save is running.
        progressDialog.setCancelable(false);

        SaveCoverTask saveCoverTask = new SaveCoverTask(outputPath, imageData, imagePath, coverBitmap, surfaceWidth, surfaceHeight);
        saveCoverTask.setListener(new SaveCoverTask.SaveListener() {
            @Override
            public void onStart() {
                progressDialog.show();
            }

            @Override
            public void onFinished(int result) {
                progressDialog.dismiss();
                if (result == SaveCoverTask.ERROR) {
                    ToastHelper.showToast(CameraCoverActivity.this, R.string.cameracover_save_failed);
                } else if (result == SaveCoverTask.OUT_OF_MEMORY) {
                    ToastHelper.showToast(CameraCoverActivity.this, R.string.cameracover_out_of_memory);
                } else if (result == RESULT_OK) {
                    Intent resultIntent = new Intent();
                    // The caller reads the saved cover file from the "IMAGE_PATH" extra.
                    resultIntent.putExtra("IMAGE_PATH", outputPath);
                    setResult(RESULT_OK, resultIntent);
                } else {
                    setResult(RESULT_CANCELED);
                }
                finish();
            }
        });
        saveCoverTask.execute();
    }

    /**
     * Locks the screen to reverse portrait when DeviceUtils reports that orientation, and to
     * portrait otherwise, so the layout does not rotate during capture.
     */
    private void updateOrientation() {
        if (DeviceUtils.getOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Android framework requires window features to be requested before any content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        updateOrientation();

        setContentView(R.layout.camera_cover_overlay);

        cameraView = findViewById(R.id.camera);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        glideManager = Glide.with(CameraCoverActivity.this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The cover list and the optional gallery image path both come from the launching
            // intent's extras.
            ArrayList<String> extraCovers = extras.getStringArrayList("EXTRA_CAMERA_COVERS_ARRAY");
            if (extraCovers != null) {
                coverPaths = extraCovers;
            }
            galleryImagePath = extras.getString("EXTRA_IMAGE_GALLERY_IMAGE");
            if (!TextUtils.isEmpty(galleryImagePath)) {
                fromGallery = true;
            }
        }

        coverPager = findViewById(R.id.cover_view_pager);

        takePictureButton = findViewById(R.id.take_picture_button);
        takePictureButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disabling the button blocks a second capture while one is still pending. The
                // capture and failure callbacks re-enable it.
                takePictureButton.setEnabled(false);
                captureImage(galleryImagePath);
            }
        });

        ImageButton switchCameraButton = findViewById(R.id.sc_switch_camera);
        // With only one camera there is nothing to switch to, so the button is hidden instead of
        // wired.
        if (Camera.getNumberOfCameras() == 1) {
            switchCameraButton.setVisibility(View.INVISIBLE);
        } else {
            switchCameraButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    cameraView.toggleCamera();
                }
            });
        }

        // Gallery mode shows the gallery image in cover_surface and hides camera switching. Camera
        // mode binds the camera view to this activity's lifecycle, registers the listener and
        // loads the capture icon.
        if (fromGallery) {
            switchCameraButton.setVisibility(View.INVISIBLE);
            coverImageView = findViewById(R.id.cover_surface);
            glideManager.load(galleryImagePath).into(coverImageView);
            coverImageView.setVisibility(View.VISIBLE);
        } else {
            cameraView.setLifecycleOwner(this);
            cameraView.addCameraListener(cameraListener);
            glideManager.load(R.drawable.ic_cameracover_camera).into(takePictureButton); // set the capture button icon
        }

        // The adapter builds one CoverFragment per path, from its cover URI, and reports the list
        // size as the page count.
        coverPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
               return CoverFragment.newInstance(CoverImageStorage.toCoverUri(coverPaths.get(position)));
            }

            @Override
            public int getCount() {
                return coverPaths.size();
            }
        });

        coverWidth = coverPager.getWidth();
        coverHeight = coverPager.getHeight();

        // RESULT_CANCELED is the default, so leaving without a successful save reports a cancel.
        // onFinished replaces it with RESULT_OK and the path on success.
        setResult(RESULT_CANCELED);
    }
}
