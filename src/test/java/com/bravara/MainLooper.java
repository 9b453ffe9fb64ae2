/*
 * Test helper that alternates between draining the Robolectric main looper and sleeping, so
 * callbacks posted from background work get delivered. It gives up quietly when time runs out, so
 * every caller must assert the outcome afterwards.
 */
package com.bravara;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper, as the app's callbacks need, until a condition holds or 10 s pass. */
public class MainLooper {

    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before idling, so one that already holds returns at once. Each
        // 20 ms sleep lets other threads post their work.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
