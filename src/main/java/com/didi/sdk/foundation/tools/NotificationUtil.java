package com.didi.sdk.foundation.tools;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** Builds and shows the app's plain notifications: a message that opens the given intent. */
public final class NotificationUtil {

    private static final String CHANNEL_ID = "hh_notify";

    private NotificationUtil() {
    }

    /** A notification's message, whether a tap takes it away, its small icon (0: the app's), priority and intent. */
    public static final class Params {
        final String message;
        final boolean autoCancel;
        final int smallIcon;
        final int priority;
        final Intent intent;

        public Params(String message, boolean autoCancel, int smallIcon, int priority, Intent intent) {
            this.message = message;
            this.autoCancel = autoCancel;
            this.smallIcon = smallIcon;
            this.priority = priority;
            this.intent = intent;
        }
    }

    public static Notification build(Params params) {
        Context context = ContextHolder.getContext();
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channel(context)) : new Notification.Builder(context);
        builder.setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(params.message)
                .setSmallIcon(params.smallIcon != 0 ? params.smallIcon : context.getApplicationInfo().icon)
                .setAutoCancel(params.autoCancel)
                .setPriority(params.priority);
        if (params.intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, params.intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }

    public static void showNotification(int id, Notification notification) {
        NotificationManager manager = (NotificationManager) ContextHolder.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(id, notification);
        }
    }

    private static String channel(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_HIGH));
        }
        return CHANNEL_ID;
    }
}
