/*
 * On first creation, builds the camera-cover fragment from the first page that AppData read and
 * adds it as the activity's whole content, passing that page's id, cover names and email as
 * arguments.
 */
package com.branelor;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.branelor.modules.cameracover.CameraCoverFragment;

// The launcher: shows the app's camera-cover page.
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment that was already added, so
        // adding it again would show a second copy.
        if (savedInstanceState == null) {
            Page page = App.appData.getPages().values().iterator().next();
            Bundle arguments = new Bundle();
            arguments.putString("PAGE_ID", page.getId());
            arguments.putStringArrayList("EXTRA_CAMERA_COVERS_ARRAY", page.getCovers());
            arguments.putString("EMAIL_TO_SEND", page.getEmail());
            Fragment fragment = Fragment.instantiate(this, CameraCoverFragment.class.getName(), arguments);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
