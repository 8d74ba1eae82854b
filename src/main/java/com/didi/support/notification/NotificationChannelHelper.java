/*
 * Lazily registers five Android notification channels and returns their fixed IDs, and posts
 * notifications through one cached NotificationManager. Each public getter calls a private create
 * method, which first fills the manager through ensureNotificationManager and then registers its
 * channel, with its own importance, on API 26+ once per process, guarded by a static flag.
 * isChannelBlocked and postNotification only read the cached manager and never look it up, so
 * until some getter has run with a Context they report false and post nothing. All state is static
 * and shared across callers.
 */
package com.didi.support.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.peltelin.driver.util.SystemHookUtil;

public class NotificationChannelHelper {

    private static final String FOREGROUND_SERVICE_CHANNEL_ID = "notification_channel_foreground_service";
    private static final String NEW_MESSAGE_CHANNEL_ID = "notification_channel_new_message";
    private static final String BUSINESS_CHANNEL_ID = "notification_channel_business";
    private static final String UPGRADE_DOWNLOAD_CHANNEL_ID = "notification_channel_upgrade_download";
    private static final String OTHER_CHANNEL_ID = "notification_channel_other";

    /**
     * Each flag is set only after its channel was registered on API 26+; below that it stays
     * false, so the version check is repeated on every call.
     */
    private static boolean foregroundServiceChannelCreated = false;
    private static boolean newMessageChannelCreated = false;
    private static boolean businessChannelCreated = false;
    private static boolean upgradeDownloadChannelCreated = false;
    private static boolean otherChannelCreated = false;

    /**
     * Filled on first use and then reused; if the lookup yields null it stays null and the next
     * getter call tries again.
     */
    private static NotificationManager notificationManager;

    /**
     * The ID is returned even when no channel could be made (pre-O or no manager), so callers can
     * always hand it to a notification builder.
     */
    public static String getForegroundServiceChannelId(Context context) {
        createForegroundServiceChannel(context);
        return FOREGROUND_SERVICE_CHANNEL_ID;
    }

    public static String getNewMessageChannelId(Context context) {
        createNewMessageChannel(context);
        return NEW_MESSAGE_CHANNEL_ID;
    }

    public static String getBusinessChannelId(Context context) {
        createBusinessChannel(context);
        return BUSINESS_CHANNEL_ID;
    }

    public static String getUpgradeDownloadChannelId(Context context) {
        createUpgradeDownloadChannel(context);
        return UPGRADE_DOWNLOAD_CHANNEL_ID;
    }

    public static String getOtherChannelId(Context context) {
        createOtherChannel(context);
        return OTHER_CHANNEL_ID;
    }

    /**
     * Only looks up when the field is null, so the Context of the first successful call is the one
     * used.
     */
    private static void ensureNotificationManager(Context context) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) SystemHookUtil.getSystemService(context, Context.NOTIFICATION_SERVICE);
        }
    }

    /**
     * True only when the channel exists and its importance is IMPORTANCE_NONE; pre-O, before any
     * getter has set the manager, or for an unregistered ID it answers false.
     */
    public static boolean isChannelBlocked(String channelId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        if (notificationManager == null) {
            return false;
        }
        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
        if (channel == null) {
            return false;
        }
        return channel.getImportance() == NotificationManager.IMPORTANCE_NONE;
    }

    /**
     * If no getter has run yet the manager is null and the notification is dropped without error.
     */
    public static void postNotification(int id, Notification notification) {
        if (notificationManager != null) {
            notificationManager.notify(id, notification);
        }
    }

    private static void createForegroundServiceChannel(Context context) {
        ensureNotificationManager(context);
        // Channels exist only from API 26 (O); the flag skips repeat registration calls in the
        // same process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null && !foregroundServiceChannelCreated) {
            // IMPORTANCE_LOW shows the ongoing notification without sound.
            NotificationChannel channel = new NotificationChannel(FOREGROUND_SERVICE_CHANNEL_ID, context.getString(R.string.support_notification_foreground_service), NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            foregroundServiceChannelCreated = true;
        }
    }

    private static void createNewMessageChannel(Context context) {
        ensureNotificationManager(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null && !newMessageChannelCreated) {
            NotificationChannel channel = new NotificationChannel(NEW_MESSAGE_CHANNEL_ID, context.getString(R.string.support_notification_new_message), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            newMessageChannelCreated = true;
        }
    }

    private static void createBusinessChannel(Context context) {
        ensureNotificationManager(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null && !businessChannelCreated) {
            // IMPORTANCE_HIGH lets these notifications make sound and appear as heads-up.
            NotificationChannel channel = new NotificationChannel(BUSINESS_CHANNEL_ID, context.getString(R.string.support_notification_business), NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            businessChannelCreated = true;
        }
    }

    private static void createUpgradeDownloadChannel(Context context) {
        ensureNotificationManager(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null && !upgradeDownloadChannelCreated) {
            // Default importance, but lights, vibration and sound are switched off first, since
            // the system keeps a channel's behaviour settings once it is registered.
            NotificationChannel channel = new NotificationChannel(UPGRADE_DOWNLOAD_CHANNEL_ID, context.getString(R.string.support_notification_upgrade_download), NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(false);
            channel.enableVibration(false);
            // A null sound URI gives the channel no sound at all.
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
            upgradeDownloadChannelCreated = true;
        }
    }

    private static void createOtherChannel(Context context) {
        ensureNotificationManager(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null && !otherChannelCreated) {
            NotificationChannel channel = new NotificationChannel(OTHER_CHANNEL_ID, context.getString(R.string.support_notification_other), NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            otherChannelCreated = true;
        }
    }
}
