/*
 * Tests the covers list page using two empty files. Before each test their paths are saved in the
 * cameraCover preferences under COVERS_LIST_KEY, joined by pipes with a trailing pipe. Every
 * helper builds a fresh MainActivity, which reads that list and shows one row per file, titled
 * with the file name. Tapping a row opens the gallery at that cover, and the delete control asks
 * for confirmation. Deletion is checked by starting the activity again, so a change only on screen
 * would fail.
 */
package com.branelor.modules.cameracover;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.branelor.App;
import com.branelor.MainActivity;
import com.branelor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CoversListTest {

    private File first;
    private File second;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File directory = new File(context.getFilesDir(), "covers");
        // This is the same filesDir/covers folder that CoverImageStorage.COVER_DIRECTORY names,
        // created in case it is missing.
        directory.mkdirs();
        first = new File(directory, "first.jpg");
        second = new File(directory, "second.jpg");
        // The files stay empty: the tests only need them to exist, and deleting is checked with
        // exists().
        first.createNewFile();
        second.createNewFile();
        // commit writes synchronously, so the saved list is in place before start() builds the
        // activity.
        context.getSharedPreferences("cameraCover", Context.MODE_PRIVATE).edit()
                .putString("COVERS_LIST_KEY", first + "|" + second + "|").commit();
    }

    private RecyclerView start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs the posted layout work, so the RecyclerView's rows exist
        // before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.recycler_view);
    }

    private String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.cover_title)).getText().toString();
    }

    private View openSecond() {
        // Taps the row at index 1. The assertion below checks that the gallery opens at that same
        // index, so the tapped position is passed on as the starting cover.
        start().getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(shown instanceof CoverGalleryFragment);
        assertEquals(1, ((ViewPager) shown.getView().findViewById(R.id.cover_gallery_pager)).getCurrentItem());
        return shown.getView().findViewById(R.id.share_button);
    }

    private void deleteFirstAnswering(int button) {
        start().getChildAt(0).findViewById(R.id.cover_delete).performClick();
        // The confirmation is the most recent AlertDialog. BUTTON_POSITIVE answers yes and
        // BUTTON_NEGATIVE answers no.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedCoversAreListed() {
        RecyclerView list = start();
        assertEquals(2, list.getChildCount());
        assertEquals("first.jpg", title(list, 0));
        assertEquals("second.jpg", title(list, 1));
    }

    @Test
    public void tappedCoverOpensInTheGalleryAndIsSharedByEmail() {
        openSecond().performClick();
        // The page starts a chooser, which wraps the real send intent in EXTRA_INTENT, so the test
        // unwraps it.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // EXTRA_EMAIL must hold exactly one address.
        assertArrayEquals(new String[]{"covers@example.com"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme, not file, shows that the cover went out through FileProvider.
        assertEquals("content", shared.getScheme());
        assertTrue(shared.getPath().endsWith("second.jpg"));
    }

    @Test
    public void sharingIsHiddenWhenThePageForbidsIt() {
        // The page's shared properties are changed before openSecond starts the activity, so the
        // gallery's arguments carry the flag as off when the value is "no".
        App.appData.getPages().get("cameraCover").getProperties().put("allowSharingAndroid", "no");
        assertEquals(View.GONE, openSecond().getVisibility());
    }

    @Test
    public void deleteWithYesRemovesTheCoverForGood() {
        deleteFirstAnswering(AlertDialog.BUTTON_POSITIVE);
        assertFalse(first.exists());
        // A second start reads the saved list again, so one row here shows that the deletion was
        // saved, not just removed from the adapter.
        RecyclerView list = start();
        assertEquals(1, list.getChildCount());
        assertEquals("second.jpg", title(list, 0));
    }

    @Test
    public void deleteWithNoKeepsTheCover() {
        deleteFirstAnswering(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(first.exists());
        // Answering no leaves both the file and its saved entry, so the restart still lists two
        // rows.
        assertEquals(2, start().getChildCount());
    }
}
