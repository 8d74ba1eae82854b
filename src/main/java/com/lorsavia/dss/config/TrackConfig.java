/*
 * Integer constants for the tracking module, many derived from SCALE and the level constants by
 * multiplication or integer division; static fields initialize in textual order, so each one can
 * only use constants declared above it.
 */
package com.lorsavia.dss.config;

public class TrackConfig {

    public static final Integer SCALE = 10;
    /**
     * 1000/10 gives 100 by integer division; a SCALE that does not divide 1000 would be truncated.
     */
    public static final Integer TICK_MS = 1000/SCALE;
    public static final Integer MAX_RANGE = 200;
    public static final Integer BUFFER_SIZE = 128;
    public static final Integer THREAD_COUNT = 4;

    public static final Integer DEFAULT_RANGE = MAX_RANGE;

    public static final Integer MAX_CACHE_SIZE = 256;

    public static final Integer RATIO_BASE = 2;
    public static final Integer RATIO = RATIO_BASE;

    public static final Integer PRECISION_LEVEL = 6;

    public static final Integer BASE_MULTIPLIER = RATIO;

    public static final Integer DEFAULT_LEVEL = 1;
    public static final Integer UNIT_LEVEL = DEFAULT_LEVEL;

    /**
     * With BASE_MULTIPLIER 2 and SCALE 10, this window and the SECONDARY and WIDE windows are 20;
     * UNIT_WINDOW is 10 and SAMPLE_WINDOW is 60.
     */
    public static final Integer BATCH_WINDOW  = BASE_MULTIPLIER * SCALE;
    public static final Integer SECONDARY_WINDOW  = BASE_MULTIPLIER * SCALE;
    public static final Integer UNIT_WINDOW  = UNIT_LEVEL * SCALE;
    public static final Integer SAMPLE_WINDOW  = PRECISION_LEVEL * SCALE;
    public static final Integer WIDE_WINDOW  = BASE_MULTIPLIER * SCALE;

    public static final Integer SHORT_WINDOW  = UNIT_LEVEL * 10;

    public static final Integer TIMEOUT_MS  = 1000 / UNIT_LEVEL;

    public static final Integer MAX_CONCURRENCY  = THREAD_COUNT;

    public static final Integer START_LEVEL  = UNIT_LEVEL;
    public static final Integer END_LEVEL  = BASE_MULTIPLIER;
    public static final Integer NONE  = 0;
    public static final Integer MAX_LEVEL  = 3;
}
