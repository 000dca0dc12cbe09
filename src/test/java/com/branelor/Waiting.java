package com.branelor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

// Runs the main looper until the condition holds, while the app's background threads work.
public final class Waiting {

    /**
     * Polls up to 3000 times, 10 ms apart, so it gives up after about 30 seconds plus idle time.
     */
    public static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 3000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more, so a condition that becomes true during the last pass still counts.
        if (!condition.call())
            throw new AssertionError("condition not met in time");
    }
}
