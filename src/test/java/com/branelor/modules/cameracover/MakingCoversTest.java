/*
 * Runs the cover-making flow end to end with real bitmap drawing: the camera and gallery sources,
 * failures, permission and orientation handling, and the save task. CameraView.capturePicture
 * encodes whatever the view draws as the photo, so painting it red, or picking a green picture,
 * gives a known photo colour. A finished cover is judged by two samples: a point a quarter of the
 * way across must be the overlay's blue, and a point three quarters across must show the photo
 * through the clear half.
 */
package com.branelor.modules.cameracover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Surface;
import android.view.View;

import com.branelor.App;
import com.branelor.MainActivity;
import com.branelor.R;
import com.branelor.Waiting;
import com.branelor.util.BitmapUtil;
import com.branelor.util.PermissionUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class MakingCoversTest {

    private MainActivity main;

    @Before
    public void setUp() {
        // The first overlay of the page, in the project folder: blue on its left half, clear on its right.
        Bitmap overlay = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // x runs from 0 to 9, which is exactly the left half of the 20-pixel width.
        for (int x = 0; x < 10; x++)
            for (int y = 0; y < 20; y++)
                overlay.setPixel(x, y, Color.BLUE);
        // The project folder may not exist yet, so it is created before the overlay is written
        // into it.
        new File(App.getProjectPath()).mkdirs();
        BitmapUtil.saveBitmap(overlay, Bitmap.CompressFormat.PNG, App.getProjectPath() + "/cover_frame.png");
        // The activity is built only after the overlay file exists, so the page can find it when
        // it loads.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Item 0 of the source dialog is the gallery and item 1 is the camera, as the tests below
     * show: 0 leads to ACTION_PICK and 1 to CameraCoverActivity.
     */
    private void chooseSource(int which) {
        main.findViewById(R.id.take_picture_button).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
    }

    // Captures in the started CameraCoverActivity and hands its result back to the covers page.
    private String capture(Intent started) throws Exception {
        // The activity is built from the intent the page started, so it receives the page's
        // extras.
        CameraCoverActivity camera = Robolectric.buildActivity(CameraCoverActivity.class, started).setup().get();
        shadowOf(camera.getMainLooper()).idle();
        // The red background is what capturePicture draws, and so encodes, as the photo.
        camera.findViewById(R.id.camera).setBackgroundColor(Color.RED);
        camera.findViewById(R.id.take_picture_button).performClick();
        // Saving finishes on another thread; Waiting keeps the main looper running until the
        // activity calls finish.
        Waiting.until(camera::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        // Hands the camera's result back to the page as if it had returned, which adds the cover
        // to the list.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, result);
        return result.getStringExtra("IMAGE_PATH");
    }

    private void assertCoverOverPhoto(String path, int photoColor) {
        Bitmap cover = BitmapFactory.decodeFile(path);
        // For a cover 480 pixels wide, the two samples fall at x = 120, inside the overlay's blue
        // half, and at x = 360, where the photo shows through.
        int blue = cover.getPixel(cover.getWidth() / 4, cover.getHeight() / 2);
        int photo = cover.getPixel(cover.getWidth() * 3 / 4, cover.getHeight() / 2);
        // The loose limits, at least 200 blue and under 60 red, allow for JPEG loss.
        assertTrue(Color.blue(blue) > 200 && Color.red(blue) < 60);
        // Each channel may differ by 40 to allow for JPEG compression.
        assertEquals(Color.red(photoColor), Color.red(photo), 40);
        assertEquals(Color.green(photoColor), Color.green(photo), 40);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        // The saved path must also appear in the stored pipe-joined list, not just in the adapter.
        assertTrue(main.getSharedPreferences("cameraCover", Context.MODE_PRIVATE).getString("COVERS_LIST_KEY", "").contains(path));
    }

    @Test
    public void cameraCoverIsAddedToTheList() throws Exception {
        // The camera path needs both the permission and the camera feature. Without the feature
        // the page shows an info dialog instead, as noCameraFeatureGivesTheInfoDialog checks.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        chooseSource(1);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CameraCoverActivity.class.getName(), started.getComponent().getClassName());
        String path = capture(started);
        assertCoverOverPhoto(path, Color.RED);
    }

    @Test
    public void galleryCoverIsAddedToTheList() throws Exception {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        chooseSource(0);
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // A 40x40 all-green picture, so any sample of the photo should read green.
        picture.eraseColor(Color.GREEN);
        File picked = new File(main.getCacheDir(), "picked.png");
        BitmapUtil.saveBitmap(picture, Bitmap.CompressFormat.PNG, picked.getPath());
        // Returns the picked file's URI to the page as a successful pick.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The page reads the picture off the main thread before it starts the camera activity, so
        // the test waits for that start. peek leaves the intent in place for
        // getNextStartedActivity.
        Waiting.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent started = shadowOf(main).getNextStartedActivity();
        // This activity is built only to check that the cover surface shows for a picked picture;
        // capture then builds another one from the same intent.
        CameraCoverActivity camera = Robolectric.buildActivity(CameraCoverActivity.class, started).setup().get();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.cover_surface).getVisibility());
        String path = capture(started);
        assertCoverOverPhoto(path, Color.GREEN);
    }

    @Test
    public void leavingWhileAPickedPictureFailsStillShowsTheError() throws Exception {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        chooseSource(0);
        Intent pick = shadowOf(main).getNextStartedActivity();
        File picked = new File(main.getCacheDir(), "picked.png");
        // A zero-byte file, so reading the picked picture fails.
        new FileOutputStream(picked).close();
        // Idling the looper runs the page's pending work before the pick result arrives.
        shadowOf(main.getMainLooper()).idle();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The reading thread posts its error; the page is gone before it shows.
        for (int i = 0; i < 3000 && shadowOf(main.getMainLooper()).isIdle(); i++)
            Thread.sleep(10);
        Fragment page = main.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // commitNow removes the page at once, before the posted error is run.
        main.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        // Running the posted error now must still show a toast even though the page is detached.
        shadowOf(main.getMainLooper()).idle();
        assertEquals(main.getString(R.string.common_error_with_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noCameraFeatureGivesTheInfoDialog() {
        // The permission is granted, but the camera feature is not declared in this test.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        chooseSource(1);
        assertEquals(main.getString(R.string.cameracover_no_camera),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No activity may be started when the camera is missing.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void deniedPermissionGivesTheDeniedDialog() {
        // No permission was granted, so the page requests it, and the test gives the answer
        // itself.
        chooseSource(1);
        Fragment page = main.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Delivers a CAMERA denial straight to the page's permission callback.
        page.onRequestPermissionsResult(31, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Advances the looper by 400 ms so that delayed work posted by the denial runs before the
        // check.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The denied dialog is found by its tag, which shows it was added through the fragment
        // manager.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("permissionDialog")
                instanceof PermissionUtil.PermissionDeniedDialog);
    }

    @Test
    public void reversePortraitDisplayKeepsTheCameraReversed() {
        // The display is rotated before the activity is built, so the activity sees the rotation
        // when it is created.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_180);
        CameraCoverActivity camera = Robolectric.buildActivity(CameraCoverActivity.class).setup().get();
        // A 180° display leads the activity to request reverse portrait, not plain portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, camera.getRequestedOrientation());
    }

    @Test
    public void unreadablePictureIsAnError() throws Exception {
        // An array lets the anonymous listener write the result. 0 also means "not called yet", so
        // the wait ends only once onFinished reports a non-zero value.
        int[] result = {0};
        // missing.jpg is never created, so the picture this task should read does not exist.
        SaveCoverTask task = new SaveCoverTask(main.getCacheDir() + "/out.jpg", null, main.getCacheDir() + "/missing.jpg",
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), 4, 4);
        task.setListener(new SaveCoverTask.SaveListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished(int finished) {
                result[0] = finished;
            }
        });
        // execute returns before onFinished is called, so the test has to wait for the callback.
        task.execute();
        Waiting.until(() -> result[0] != 0);
        assertEquals(SaveCoverTask.ERROR, result[0]);
    }
}
