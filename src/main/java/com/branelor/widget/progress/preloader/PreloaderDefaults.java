/*
 * Supplies fallback loader colors and one shared helper for progress percentages, the
 * custom-loader check and the location of the preloader HTML page. The custom check reads
 * PreloaderSettings.getSettings(), so its answer depends on which settings object that method
 * picks at the time of the call.
 */
package com.branelor.widget.progress.preloader;

import android.graphics.Color;
import android.util.Log;

import com.branelor.App;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class PreloaderDefaults {

    /**
     * The single helper instance, reached as PreloaderDefaults.Companion; the null marker argument
     * only selects the public constructor.
     */
    public static final ProgressUtil Companion = new ProgressUtil(null);
    /**
     * Parsed once when the class loads; PreloaderSettings uses these three as fallbacks for the
     * gradient and circle colors.
     */
    public static final int DEFAULT_BACKGROUND_GRADIENT_START_COLOR = Color.parseColor("#FBBA77");
    public static final int DEFAULT_BACKGROUND_GRADIENT_END_COLOR = Color.parseColor("#FBD84C");
    public static final int DEFAULT_CIRCLE_COLOR = Color.parseColor("#03A97A");

    public static final boolean isCustomProgressEnabled() {
        return Companion.isCustomLoadingType();
    }

    public static final class ProgressUtil {

        private ProgressUtil() {
        }

        public ProgressUtil(DefaultConstructorMarker marker) {
            this();
        }

        public final int countPercentProgress(int progress, int total) {
            int percentOfUploadedBytes = 0;
            // Negative progress or a zero total yields 0, and progress above total is capped at
            // 100; a negative total with non-negative progress also returns 100.
            if (progress >= 0 && total != 0) {
                if (progress > total) {
                    return 100;
                }

                try {
                    // Widening to long before multiplying keeps progress * 100 from overflowing
                    // int; e.g. 50 of 200 gives 5000 / 200 = 25, and the division truncates, so 1
                    // of 3 gives 33.
                    percentOfUploadedBytes = (int) ((long) progress * 100 / total);
                } catch (Exception e) {
                    // Any exception is logged and leaves the result at 0.
                    Log.e("ProgressUtil", "countPercentProgressInt", e);
                }
            }

            return percentOfUploadedBytes;
        }

        public final boolean isCustomLoadingType() {
            // Any type other than "default", null included, counts as custom.
            return !Intrinsics.areEqual(PreloaderSettings.getSettings().getType(), "default");
        }

        public final String getPreloaderHtmlPath() {
            String animationPath = App.getProjectPath() + "/config_sc_ignore/apppreloader.html";
            String animationPathForWebView = App.getProjectPathForWebView("config_sc_ignore/apppreloader.html");
            File projectPreloaderFile = new File(animationPath);
            // Prefers the project's own preloader page when that file exists on disk and returns
            // it in its WebView form; otherwise the bundled asset URL is returned.
            return projectPreloaderFile.exists() ?
                    animationPathForWebView : "file:///android_asset/Main/config_sc_ignore/apppreloader.html";
        }

    }
}
