/*
 * Stand-in for the IM kit's notification helper (not served by any registry): asks the system
 * whether the app may post notifications.
 */
package com.didi.beatles.im.access.notify;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public final class NotificationUtils {
    private NotificationUtils() {
    }

    public static boolean isAppNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
