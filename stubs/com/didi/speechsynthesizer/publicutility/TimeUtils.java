/*
 * Small working replacement for the speech synthesizer kit's date helpers (outside code that no
 * registry serves).
 */
package com.didi.speechsynthesizer.publicutility;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class TimeUtils {

    /** Calendar day of a time, in the device's zone. */
    public static final SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private TimeUtils() {
    }

    /** Whole days from one time to a later one. */
    public static int getDays(long from, long to) {
        return (int) ((to - from) / (24L * 3600 * 1000));
    }
}
