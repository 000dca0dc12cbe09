/*
 * Shows a ProgressDialogFragment over a started MainActivity and checks its title, counters,
 * progress bar and which views are visible. Each test first writes preloader settings to
 * PreloaderSettings.prefs and then calls loadSettings. The APP_ID written must equal App.appId,
 * because stored settings for another app are not used. Stored prefs are cleared before every
 * test, so each test starts from the defaults.
 */
package com.branelor.widget.progress;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branelor.App;
import com.branelor.MainActivity;
import com.branelor.R;
import com.branelor.widget.progress.preloader.PreloaderSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressDialogFragmentTest {

    @Before
    public void clearStoredSettings() {
        // commit clears the prefs synchronously, so no settings from an earlier test are left when
        // the next test loads them.
        PreloaderSettings.prefs.edit().clear().commit();
    }

    private ProgressDialogFragment show(MainActivity activity) {
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("title", "Uploading covers");
        dialog.setArguments(arguments);
        // The title comes from the "title" argument.
        dialog.show(activity.getSupportFragmentManager(), "progress");
        // Runs the show transaction now, so the dialog's view exists before getViewDialog is
        // called.
        activity.getSupportFragmentManager().executePendingTransactions();
        return dialog;
    }

    private String text(ProgressDialogFragment dialog, int id) {
        return ((TextView) dialog.getViewDialog().findViewById(id)).getText().toString();
    }

    // The README's example.
    @Test
    public void showsTitleFilesAndProgress() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PreloaderSettings.prefs.edit()
                .putString("TYPE", "default")
                .putString("APP_ID", App.appId)
                .putString("USER_NAME", App.userName)
                .putInt("LOADING_CIRCLE_COLOR", Color.RED)
                .apply();
        PreloaderSettings.loadSettings();
        ProgressDialogFragment dialog = show(activity);
        // With a maximum of 10 and progress of 3, the percentage is 3 × 100 / 10 = 30.
        dialog.setMax(10);
        dialog.setProgress(3);
        assertEquals("Uploading covers", text(dialog, R.id.title));
        // The files counter shows the maximum followed by the word files.
        assertEquals("10 files", text(dialog, R.id.maxValue));
        assertEquals("30", text(dialog, R.id.percentProgress));
        assertEquals("3", text(dialog, R.id.progressValue));
        ProgressBar bar = dialog.getViewDialog().findViewById(R.id.progressBar);
        // The bar is driven by the percentage, which is 30 here, not by the raw count of 3.
        assertEquals(30, bar.getProgress());
        // The ring layer is found by its layer id inside the progress drawable, and its colour
        // must be the stored LOADING_CIRCLE_COLOR.
        Drawable ring = ((LayerDrawable) bar.getProgressDrawable()).findDrawableByLayerId(R.id.progressCircleTest);
        assertEquals(Color.RED, ((GradientDrawable) ((RotateDrawable) ring).getDrawable()).getColor().getDefaultColor());
        // The percentage counter is visible when the settings do not turn it off.
        assertEquals(View.VISIBLE, dialog.getViewDialog().findViewById(R.id.percent).getVisibility());
    }

    @Test
    public void settingsHidePercentAndValues() {
        // Both counters are turned off, but the title must stay visible.
        PreloaderSettings.prefs.edit().putString("TYPE", "default").putString("APP_ID", App.appId)
                .putBoolean("SHOW_PERCENTAGE_COUNTER", false).putBoolean("SHOW_FILES_COUNTER", false).commit();
        PreloaderSettings.loadSettings();
        ProgressDialogFragment dialog = show(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(View.GONE, dialog.getViewDialog().findViewById(R.id.percent).getVisibility());
        // SHOW_FILES_COUNTER set to false hides the maxValue text.
        assertEquals(View.GONE, dialog.getViewDialog().findViewById(R.id.maxValue).getVisibility());
        assertEquals(View.VISIBLE, dialog.getViewDialog().findViewById(R.id.title).getVisibility());
    }
}
