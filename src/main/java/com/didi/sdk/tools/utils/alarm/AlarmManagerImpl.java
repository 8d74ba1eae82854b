/*
 * Wraps the system alarm service for one-shot and repeating alarms on the clock that counts time
 * since boot. Each method looks up the service itself through SystemHookUtil. It returns silently
 * when the context, the PendingIntent or the service is null. Before setting a new alarm it
 * cancels any alarm already set for the same PendingIntent.
 */
package com.didi.sdk.tools.utils.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

import com.peltelin.driver.util.SystemHookUtil;

class AlarmManagerImpl {

    public void setAlarm(Context context, long triggerAtMillis, PendingIntent operation) {
        if (context == null || operation == null) {
            return;
        }

        AlarmManager am = (AlarmManager) SystemHookUtil.getSystemService(context, Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }
        //在set之前cancel下，避免出现多个相同的alarm
        am.cancel(operation);
        // triggerAtMillis is a delay from now, not an absolute time: with 5000 the alarm fires 5 s
        // after this call on the elapsed-realtime clock, unaffected by wall-clock changes; this
        // type does not wake a sleeping device.
        am.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + triggerAtMillis, operation);
    }

    public void setWakeupAlarm(Context context, long triggerAtMillis, PendingIntent operation) {
        if (context == null || operation == null) {
            return;
        }

        AlarmManager am = (AlarmManager) SystemHookUtil.getSystemService(context, Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }
        //在set之前cancel下，避免出现多个相同的alarm
        am.cancel(operation);
        // Same delay rule as setAlarm, but the wakeup type lets the alarm wake the device.
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + triggerAtMillis, operation);
    }

    public void setRepeatingAlarm(Context context, long triggerAtMillis, long ongoingMs, PendingIntent operation) {
        if (context == null || operation == null) {
            return;
        }
        AlarmManager am = (AlarmManager) SystemHookUtil.getSystemService(context, Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }
        //在set之前cancel下，避免出现多个相同的alarm
        am.cancel(operation);
        // ongoingMs is the repeat interval: the first firing comes triggerAtMillis after this
        // call, then one every ongoingMs after that.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + triggerAtMillis, ongoingMs, operation);
    }

    public void setRepeatingWakeupAlarm(Context context, long triggerAtMillis, long ongoingMs, PendingIntent operation) {
        if (context == null || operation == null) {
            return;
        }
        AlarmManager am = (AlarmManager) SystemHookUtil.getSystemService(context, Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }
        //在set之前cancel下，避免出现多个相同的alarm
        am.cancel(operation);
        // Same timing as setRepeatingAlarm, with each firing allowed to wake the device.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + triggerAtMillis, ongoingMs, operation);
    }

    /**
     * Removes whatever alarm matches this PendingIntent; the same null checks apply as for
     * setting.
     */
    public void cancelAlarm(Context context, PendingIntent operation) {
        if (context == null || operation == null) {
            return;
        }

        AlarmManager am = (AlarmManager) SystemHookUtil.getSystemService(context, Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }
        am.cancel(operation);
    }
}
