/*
 * Static settings for network detection, shared process-wide; PingProbe reads pingCount and
 * timeoutSeconds.
 */
package com.didichuxing.mas.sdk.quality.collect.netdetect.config;

public class NetDetectConfig {

    public static boolean enabled = false;

    public static int threadCount = 1;

    public static final int timeoutSeconds = 10;

    public static final int pingCount = 5;

    public static int maxSize = 10;

    public static int priority = Thread.MIN_PRIORITY;

    public static boolean debugEnabled = true;

    /**
     * This is 86,400,000 ms, one day; the product stays within int range before it is widened to
     * long.
     */
    public static long cacheDurationMillis = 60 * 60 * 24 * 1000;

    public static long logDurationMillis = 60 * 60 * 24 * 1000;

    public static int retryCount = 10;

}
