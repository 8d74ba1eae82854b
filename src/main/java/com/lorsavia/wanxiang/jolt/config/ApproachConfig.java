/*
 * Mutable static settings read by the approach check; 600000 ms is ten minutes.
 */
package com.lorsavia.wanxiang.jolt.config;

public class ApproachConfig {
    public static long warnIntervalMs= 600000L;
    public static double triggerDistance = 20.0f;
    public static double approachThreshold = 0.0f;
    public static final int GEO_PRECISION = 8;
}
