/*
 * Schedules, repeats and cancels alarms through static calls that all forward to one lazily
 * created AlarmManagerImpl. The first call picks the implementation from the device's manufacturer
 * and model. On matching devices it uses a LegacyAlarmManager, which turns wakeup requests into
 * non-wakeup ones. Every later call in the process reuses that same object.
 */
package com.didi.sdk.tools.utils.alarm;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.didichuxing.security.safecollector.SafeCollector;

/**
 * 为闹钟机制做个封装，用来解决不同设备上兼容性的问题
 */
@SuppressWarnings("unused")
public final class AlarmHelper {

    private AlarmHelper() {
    }

    /**
     * Created on the first getInstance call and never replaced afterwards, so the device check
     * runs once per process.
     */
    private volatile static AlarmManagerImpl sInst;

    /**
     * 不需要唤醒的 alarm
     */
    public static void setAlarm(Context context, long triggerAtMillis,
                                PendingIntent operation) {
        getInstance().setAlarm(context, triggerAtMillis, operation);
    }

    /**
     * 需要唤醒的 alarm
     */
    public static void setWakeupAlarm(Context context, long triggerAtMillis,
                                      PendingIntent operation) {
        getInstance().setWakeupAlarm(context, triggerAtMillis, operation);
    }

    /**
     * 不需要唤醒的 alarm
     */
    public static void setRepeatingAlarm(Context context,
                                         long triggerAtMillis,
                                         long intervalMillis,
                                         PendingIntent operation) {
        getInstance().setRepeatingAlarm(context, triggerAtMillis, intervalMillis, operation);
    }

    /**
     * 需要唤醒的 alarm
     */
    public static void setRepeatingWakeupAlarm(Context context,
                                               long triggerAtMillis,
                                               long intervalMillis,
                                               PendingIntent operation) {
        getInstance().setRepeatingWakeupAlarm(context, triggerAtMillis, intervalMillis, operation);
    }

    public static void cancelAlarm(Context context, PendingIntent operation) {
        getInstance().cancelAlarm(context, operation);
    }

    /**
     * Synchronized so that concurrent first calls cannot each build their own instance; whichever
     * call runs first fixes the choice.
     */
    private static synchronized AlarmManagerImpl getInstance() {
        if (sInst == null) {
            // The model is compared ignoring case, and the manufacturer test here is also
            // case-insensitive; any match selects the legacy variant.
            if (isXiaomi()
                    || "K-TOUCH S2".equalsIgnoreCase(SafeCollector.getModel())
                    || "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
                sInst = new LegacyAlarmManager();
            } else {
                sInst = new AlarmManagerImpl();
            }
        }
        return sInst;
    }

    /**
     * True when the manufacturer matches ignoring case, or the model starts with "MI" or "mi"; the
     * prefix test is case-sensitive, so a model starting "Mi" does not match.
     */
    static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER) ||
                SafeCollector.getModel().startsWith("MI") ||
                SafeCollector.getModel().startsWith("mi");
    }
}
