package com.didi.hawiinav.common.utils;

import android.os.SystemClock;

import java.util.Calendar;

/**
 * The time of day the traffic lights count in: the network time when one was synced
 * (NTP_TIME at elapsed realtime NTP_BOOST_TIME), else the device clock.
 */
public class TimeTips {
    public static volatile long NTP_TIME = 0;
    public static volatile long NTP_BOOST_TIME = 0;

    public static boolean isNtpAvailable() {
        return NTP_TIME > 0;
    }

    public static long currentTimeMillis() {
        if (isNtpAvailable()) {
            return NTP_TIME + SystemClock.elapsedRealtime() - NTP_BOOST_TIME;
        }
        return System.currentTimeMillis();
    }

    /** Seconds since local midnight. */
    public int getSecondsOfDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis());
        return calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60
                + calendar.get(Calendar.SECOND);
    }
}
