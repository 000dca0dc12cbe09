/*
 * Starts MainActivity under Robolectric. It checks that the first screen is a CameraCoverFragment
 * with page id cameraCover, and that the take-picture button is in the view tree.
 */
package com.branelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.widget.Button;

import com.branelor.modules.cameracover.CameraCoverFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheCoversPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The page is placed in the activity's root content container, so it is found by that
        // container id and not by a tag.
        Fragment page = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(CameraCoverFragment.class, page.getClass());
        assertEquals("cameraCover", page.getArguments().getString("PAGE_ID"));
        // The button is searched from the activity, which shows that the fragment's view is
        // attached once setup() returns.
        Button takePicture = activity.findViewById(R.id.take_picture_button);
        assertNotNull(takePicture);
    }
}
