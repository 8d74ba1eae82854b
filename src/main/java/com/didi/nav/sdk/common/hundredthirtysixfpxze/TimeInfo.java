/*
 * Plain holder of a duration with its start and end times.
 */
package com.didi.nav.sdk.common.hundredthirtysixfpxze;

public class TimeInfo {
    public long duration;
    public long endTime;
    public long startTime;
}
