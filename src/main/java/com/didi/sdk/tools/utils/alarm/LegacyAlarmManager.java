/*
 * Replaces both wakeup variants of AlarmManagerImpl with their non-wakeup counterparts. On devices
 * that AlarmHelper selects, these alarms fire on the same delay but do not wake the device.
 */
package com.didi.sdk.tools.utils.alarm;

import android.app.PendingIntent;
import android.content.Context;

final class LegacyAlarmManager extends AlarmManagerImpl {

    @Override
    public void setWakeupAlarm(Context context, long triggerAtMillis, PendingIntent operation) {
        super.setAlarm(context, triggerAtMillis, operation);
    }

    @Override
    public void setRepeatingWakeupAlarm(Context context, long triggerAtMillis, long ongoingMs, PendingIntent operation) {
        super.setRepeatingAlarm(context, triggerAtMillis, ongoingMs, operation);
    }

}
