/*
 * Builds status-bar notifications that open an activity when tapped, and posts or cancels them
 * through a NotificationManager kept in a field. Every notification goes through
 * createNotification. It makes an explicit intent, wraps it in a PendingIntent and fills a
 * NotificationCompat builder on the channel "channel-1". It then calls initChannel, which fetches
 * the manager and, on Android O and later, registers that channel. The manager field is set only
 * inside initChannel, so cancelNotification does nothing until a notification has been built or
 * initChannel has been called. A separate static helper collapses the status bar panel by
 * reflection.
 */
package com.peltelin.driver.ui;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.peltelin.driver.R;
import com.peltelin.driver.app.AppAccess;
import com.peltelin.driver.app.AppConfig;
import com.peltelin.driver.app.AppContextHolder;
import com.peltelin.driver.startpage.StartActivity;
import com.peltelin.driver.util.StringUtils;
import com.peltelin.driver.util.SystemHookUtil;
import com.peltelin.driver.util.TimeUtils;

import java.lang.reflect.Method;

public class NotificationHelper {

    private NotificationManager manager;

    /**
     * The title is the push-notification title string formatted with the app name, and the body is
     * the text of the given resource id. The result is persistent (autoCancel false) and opens
     * StartActivity.
     */
    private Notification createNotificationForResource(int resId) {
        String content = AppAccess.getApplication().getString(resId);
        String title = AppContextHolder.getContext().getString(R.string.hh_main_push_notification_title, AppConfig.getAppName());
        return createNotification(title, content, false, StartActivity.class);
    }

    private Notification createNotification(String title, String content, boolean autoCancel, Class jumpToClazz) {
        Application application = AppAccess.getApplication();
        Intent intent = new Intent();
        // The MAIN/LAUNCHER pair makes the intent match the launcher's own, so together with
        // NEW_TASK and RESET_TASK_IF_NEEDED a tap brings the app's existing task forward instead
        // of stacking a fresh copy.
        if (jumpToClazz == StartActivity.class) {
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }

        intent.setClass(application, jumpToClazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // Request code 0 with FLAG_UPDATE_CURRENT means a later call for the same target class
        // reuses and updates the existing PendingIntent rather than creating a second one.
        PendingIntent pendingIntent = PendingIntent
                .getActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The channel id must match the one registered in initChannel, since on Android O and
        // later a notification on an unregistered channel is not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(application, "channel-1");
        builder.setContentIntent(pendingIntent).setContentTitle(title);
        // When StringUtils reports the content as empty, ticker and text stay unset and only the
        // title shows.
        if (!StringUtils.isEmpty(content)) {
            builder.setTicker(content);
            builder.setContentText(content);
        }

        builder.setSmallIcon(R.drawable.ic_launcher);

        // autoCancel and ongoing are always opposites: either the notification is removed on tap,
        // or it stays until cancelled in code.
        builder.setAutoCancel(autoCancel);
        builder.setOngoing(!autoCancel);

        builder.setWhen(TimeUtils.getCurrentTimeMillis());
        Notification notification = builder.build();
        // The first assignment replaces whatever flags the builder set, leaving exactly ongoing,
        // no-clear and foreground-service for a persistent notification.
        if (!autoCancel) {
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            notification.flags |= Notification.FLAG_NO_CLEAR;
            notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        }

        // The channel is registered after building but before returning, so it exists by the time
        // showNotification calls notify.
        initChannel();
        return notification;
    }

    /**
     * Re-fetches the manager on every call and, below Android O, returns right after that.
     * Creating a channel whose id already exists only updates its name and description, so
     * repeated calls do not pile up channels.
     */
    public void initChannel() {
        manager = (NotificationManager) SystemHookUtil.getSystemService(AppAccess.getApplication(), Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        NotificationChannel channel = new NotificationChannel("channel-1", "acme-driver", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(AppAccess.getApplication().getResources().getString(R.string.hh_main_push_notification_title,
                AppConfig.getAppName()));
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * Both overloads return a persistent StartActivity notification without posting it; the caller
     * decides where it is used.
     */
    public Notification getNotification(int pId) {
        return createNotificationForResource(pId);
    }

    public Notification getNotification(String content) {
        String title = AppContextHolder.getContext().getString(R.string.hh_main_push_notification_title, AppConfig.getAppName());
        return createNotification(title, content, false, StartActivity.class);
    }

    /**
     * Posting with an id already in use replaces that notification, and passing the same id to
     * cancelNotification removes it.
     */
    public void showNotification(String title, String message, Class jumpToClass, boolean enableAutoCancel, int notifyId) {
        Notification notification = createNotification(title, message, enableAutoCancel, jumpToClass);
        if (manager != null) {
            manager.notify(notifyId, notification);
        }
    }

    public void cancelNotification(int pId) {
        if (manager != null) {
            manager.cancel(pId);
        }
    }

    /**
     * Uses the hidden "statusbar" service by reflection. Jelly Bean and earlier expose collapse,
     * and later releases expose collapsePanels. Any failure, including a missing method, a refused
     * call or a null service, is caught and printed, so the call then simply does nothing.
     */
    public static void collapseStatusBar(Context pContext) {
        try {
            Object statusBarService = SystemHookUtil.getSystemService(pContext, "statusbar");
            Method collapse;

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                collapse = statusBarService.getClass().getMethod("collapse");
            } else {
                collapse = statusBarService.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarService);
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }
}
