/*
 * Keeps one process-wide count; isAtLeast(n) turns true once increment has run n+1 times.
 */
package com.didichuxing.security.ocr.eid;

public class LoadingTracker {

    private static int count = 0;

    public static boolean isAtLeast(int times) {
        return count >= times + 1;
    }

    public static void increment() {
        count++;
    }
}
