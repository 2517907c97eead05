package com.ixvaza.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/** What only the tests need beside the platforms' stand-in (stubs/platform/PlatformServer). */
public class MainLooper {

    /** Lets the IO threads answer and runs the main looper until about a second has passed. */
    public static void settle() throws InterruptedException {
        // Sixty rounds of 15 ms each give the IO threads about 0.9 s of real time to post their
        // answers, and each idle() runs whatever has arrived.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(15);
        }
        // The clock is then moved a second ahead, so that delayed main-thread posts run as well.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }
}
