/*
 * Tallies weak-GPS and lag events between reports: handle feeds the counters, startTimer marks the
 * window start, and dump copies the totals into the caller's map, zeroes everything and passes the
 * map to GpsHealthReporter.
 */
package com.didi.hawiinav.core.engine;

import android.os.SystemClock;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.common.utils.GpsHealthReporter;

import java.util.Map;

public final class GpsHealthCollector {

    public final static int WEAK_GPS_EVENT = 1;
    public final static int LAG_EVENT = 2;
    private long weakGpsCount = 0;
    private long lagTotal = 0;
    private long lagCount = 0;
    private long startTime = 0;

    public void addWeakGps() {
        weakGpsCount++;
    }

    public void addLag(long lag) {
        lagTotal += lag;
        lagCount++;
    }

    public void startTimer() {
        startTime = SystemClock.elapsedRealtime();
    }


    /**
     * With a null map the method returns before the reset, so the counters keep accumulating into
     * the next dump.
     */
    public void dump(Map<String, Long> param, String from) {
        if (param == null) {
            HWLog.log("nv", "Gps Health is null.");
            return;
        }
        param.put("weak_gps", weakGpsCount);
        // Integer average, or -1 when no lag was recorded; for example a total of 250 over 3
        // samples gives 83.
        param.put("lag_av", lagCount == 0 ? -1 : lagTotal / lagCount);
        param.put("lag_cnt", lagCount);
        param.put("start_time", startTime);
        param.put("end_time", SystemClock.elapsedRealtime());
        weakGpsCount = 0;
        lagTotal = 0;
        lagCount = 0;
        startTime = 0;
        GpsHealthReporter.report(from, param);
    }

    public void handle(int eventCode, Object eventValue) {
        switch (eventCode) {
            case WEAK_GPS_EVENT:
                addWeakGps();
                break;
            case LAG_EVENT:
                // Only a boxed Long is counted; any other value type is dropped.
                if (eventValue instanceof Long)
                    addLag((Long) eventValue);
                break;
            default:
                break;

        }
    }
}
