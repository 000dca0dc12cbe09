/*
 * Checks how the preloader settings are chosen and computed. Stored settings apply only when their
 * APP_ID and USER_NAME match the running app; otherwise the same defaults object is returned. The
 * percent helper clamps its result to 0..100. The HTML path prefers the project folder's file over
 * the bundled asset. Bad colour text falls back to the default. IntegerSignature keys are equal
 * exactly when their integers are.
 */
package com.branelor.widget.progress.preloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.branelor.App;
import com.branelor.util.ColorUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.security.MessageDigest;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PreloaderSettingsTest {

    @Before
    public void clearStoredSettings() {
        PreloaderSettings.prefs.edit().clear().commit();
    }

    @Test
    public void storedSettingsApplyOnlyToTheCurrentAppAndUser() {
        // With the prefs cleared, the defaults are type "default", a shown percentage counter, the
        // default circle colour and custom progress turned off.
        LoadingSettings defaults = PreloaderSettings.getSettings();
        assertEquals("default", defaults.getType());
        assertTrue(defaults.getContent().isShowPercentageCounter());
        assertEquals(PreloaderDefaults.DEFAULT_CIRCLE_COLOR, (int) defaults.getColors().getLoadingCircleColor());
        assertFalse(PreloaderDefaults.isCustomProgressEnabled());

        // Storing type html turns custom progress on once the settings are loaded.
        PreloaderSettings.prefs.edit().putString("TYPE", "html").putString("APP_ID", App.appId)
                .putInt("LOADING_CIRCLE_COLOR", Color.RED).commit();
        PreloaderSettings.loadSettings();
        assertEquals(Color.RED, (int) PreloaderSettings.getSettings().getColors().getLoadingCircleColor());
        assertTrue(PreloaderDefaults.isCustomProgressEnabled());

        // The APP_ID is changed without reloading, yet the very same defaults object comes back,
        // so the match is checked on every getSettings call.
        PreloaderSettings.prefs.edit().putString("APP_ID", "another.app").commit();
        assertSame(defaults, PreloaderSettings.getSettings());
        // A different user name is rejected in the same way, even when the app id matches.
        PreloaderSettings.prefs.edit().putString("APP_ID", App.appId).putString("USER_NAME", "someone").commit();
        assertSame(defaults, PreloaderSettings.getSettings());
    }

    @Test
    public void percentProgressAtItsEdges() {
        // A maximum of 0 gives 0 instead of a division by zero.
        assertEquals(0, PreloaderDefaults.Companion.countPercentProgress(5, 0));
        // Negative progress clamps to 0.
        assertEquals(0, PreloaderDefaults.Companion.countPercentProgress(-1, 10));
        // Progress above the maximum clamps to 100.
        assertEquals(100, PreloaderDefaults.Companion.countPercentProgress(11, 10));
        // 1 of 3 gives 33, so the result is truncated, not rounded.
        assertEquals(33, PreloaderDefaults.Companion.countPercentProgress(1, 3));
        // 30,000,000 × 100 is 3,000,000,000, which is above Int.MAX_VALUE (2,147,483,647), yet the
        // result must still be 50.
        assertEquals(50, PreloaderDefaults.Companion.countPercentProgress(30_000_000, 60_000_000));
    }

    @Test
    public void preloaderHtmlComesFromTheProjectWhereItHasOne() throws Exception {
        // Before any project file exists, the path points at the bundled asset.
        assertEquals("file:///android_asset/Main/config_sc_ignore/apppreloader.html",
                PreloaderDefaults.Companion.getPreloaderHtmlPath());
        File projectFile = new File(App.getProjectPath(), "config_sc_ignore/apppreloader.html");
        projectFile.getParentFile().mkdirs();
        // An empty file is enough, because only its existence decides the path.
        projectFile.createNewFile();
        assertEquals("file://" + projectFile.getPath(), PreloaderDefaults.Companion.getPreloaderHtmlPath());
    }

    @Test
    public void badColorTextGivesTheFallback() {
        // Text that Color.parseColor cannot read gives the fallback colour.
        assertEquals(Color.BLUE, ColorUtil.getColorValue("no colour", Color.BLUE));
        assertEquals(Color.RED, ColorUtil.getColorValue("#FF0000", Color.BLUE));
    }

    @Test
    public void signaturesOfOtherIntegersGiveOtherCacheKeys() throws Exception {
        // Different integers must give different keys, and the same integer must give the same key
        // each time.
        assertFalse(Arrays.equals(cacheKey(new IntegerSignature(1)), cacheKey(new IntegerSignature(2))));
        assertTrue(Arrays.equals(cacheKey(new IntegerSignature(7)), cacheKey(new IntegerSignature(7))));
        assertNotEquals(new IntegerSignature(1), new IntegerSignature(2));
        assertEquals(new IntegerSignature(7), new IntegerSignature(7));
    }

    private static byte[] cacheKey(IntegerSignature signature) throws Exception {
        // The bytes that updateDiskCacheKey feeds into a SHA-256 digest are compared byte for
        // byte.
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        signature.updateDiskCacheKey(digest);
        return digest.digest();
    }
}
