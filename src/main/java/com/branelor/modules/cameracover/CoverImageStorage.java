package com.branelor.modules.cameracover;

import android.net.Uri;

import com.branelor.App;

import java.io.File;
import java.util.UUID;

// Where the covers are kept, and where the cover overlay images are found.
public final class CoverImageStorage {

    public static final String COVER_DIRECTORY = App.getAppContext().getFilesDir() + "/covers";
    public static final String TEMP_IMAGES_DIR = App.getAppContext().getCacheDir() + "/cover_images";

    private CoverImageStorage() {
    }

    public static String buildCoverPath(String directory) {
        return directory + "/cover_" + UUID.randomUUID() + ".jpg";
    }

    public static String createTempImagePath(String directory) {
        return directory + "/image_" + UUID.randomUUID() + ".jpg";
    }

    // An overlay image of the app's project: the project folder's file where it exists, else the bundled one.
    public static Uri toCoverUri(String name) {
        File projectFile = new File(App.getProjectPath(), name);
        return projectFile.exists() ? Uri.fromFile(projectFile) : Uri.parse("file:///android_asset/Main/" + name);
    }
}
