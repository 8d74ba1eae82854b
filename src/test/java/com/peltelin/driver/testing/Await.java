package com.peltelin.driver.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits for work on other threads to end, running the main looper meanwhile; fails after a minute, printing the threads' stacks. */
public final class Await {
    private static final long LIMIT_MS = 60_000;

    private Await() {
    }

    public static void await(BooleanSupplier done) {
        long end = System.nanoTime() + LIMIT_MS * 1_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() - end < 0) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!done.getAsBoolean()) {
            // The threads' stacks go to the test's output, so a rare timeout on another machine can be read.
            Thread.getAllStackTraces().forEach((thread, stack) -> {
                System.err.println(thread);
                for (StackTraceElement frame : stack) {
                    System.err.println("    at " + frame);
                }
            });
        }
        assertTrue("not done in time", done.getAsBoolean());
    }
}
