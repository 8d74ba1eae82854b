/*
 * Shows and updates an ongoing download-progress notification and a tap-to-install notification
 * for a downloaded APK, all through one lazily created singleton. showNotification posts the
 * progress notification and is meant to run before updateProgress, which reuses the shared builder
 * so that the title, text and icon stay while only the bar and percentage change.
 * cancelNotification removes that notification by the same id. showInstallNotification posts a
 * separate auto-cancelling notification on its own channel that opens the installer for the file.
 * The manager, channel and builder fields are cached on the singleton and shared by every call,
 * and settings come from the static UpgradeConfig.notifyConfig.
 */
package com.didichuxing.upgrade.notification;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.didichuxing.upgrade.R;
import com.didichuxing.upgrade.config.UpgradeConfig;
import com.didichuxing.upgrade.util.DeviceUtils;
import com.didichuxing.upgrade.util.Logger;
import com.peltelin.driver.util.SystemHookUtil;

import java.io.File;

/**
 * Notification Tools
 */
public class UpgradeNotifier {

    /**
     * Kept apart from the silenced progress channel so the install prompt can use default sound
     * and vibration.
     */
    private static final String INSTALL_CHANNEL_ID = "Upgrade_Install";

    private static final String CHANNEL_ID = "Upgrade";
    /**
     * The two ids differ, so cancelNotification removes the progress notification but leaves the
     * install prompt showing.
     */
    private static final int NOTIFICATION_ID = 132;
    private static final int INSTALL_NOTIFICATION_ID = 133;
    private static final String TAG = "UpgradeSDK_Notify";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private volatile static UpgradeNotifier instance;

    /**
     * Fetched lazily from the first non-null context and reused by every later call.
     */
    private NotificationManager notificationManager;
    private Notification notification;
    /**
     * Shared between showNotification and updateProgress; updates change this one builder, so
     * earlier settings carry over.
     */
    private NotificationCompat.Builder builder;
    private NotificationChannel channel;

    private UpgradeNotifier() {
    }

    public static UpgradeNotifier getInstance() {
        if (instance == null) {
            synchronized (UpgradeNotifier.class) {
                if (instance == null) {
                    instance = new UpgradeNotifier();
                }
            }
        }

        return instance;
    }

    public void showNotification(Context context) {
        UpgradeConfig.NotifyConfig notifyConfig = UpgradeConfig.notifyConfig;
        if (notifyConfig == null || context == null) {
            Logger.log(TAG, "notify parameters is null.");
            return;
        }
        // A manager that still can't be obtained ends the call before anything is built.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) SystemHookUtil.getSystemService(context, Context.NOTIFICATION_SERVICE);
        }
        if (notificationManager == null) {
            return;
        }

        //准备参数
        String channelName = context.getString(R.string.notify_channel);

        // Channels exist only from API 26; lights, vibration and sound are turned off so each
        // progress refresh stays quiet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }


        // The builder is created once and kept, so calling this again reapplies the settings below
        // to the same object.
        if (builder == null) {
            builder = new NotificationCompat.Builder(context, channelName);
        }

        // Ongoing keeps it from being swiped away; the bar has a maximum of 100, starts at 0 and
        // is determinate, and setDefaults(0) means no sound or vibration.
        notification = builder.setOngoing(true)
                .setSmallIcon(notifyConfig.getSmallIcon())
                .setOngoing(true)
                .setProgress(100, 0, false)
                .setTicker(notifyConfig.getTicker())
                .setContentTitle(notifyConfig.getAppTitle())
                .setContentInfo("0%")
                .setContentText(notifyConfig.getContentText())
                .setAutoCancel(false)
                .setChannelId(CHANNEL_ID)
                .setDefaults(0)
                .build();

        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Progress is read against a maximum of 100: for example, 45 draws the bar at 45 and sets the
     * info text to "45%". If showNotification hasn't run, the builder is made here with only the
     * small icon, so no title or text appear.
     */
    public void updateProgress(Context context, int progress) {
        if (UpgradeConfig.notifyConfig == null || context == null) {
            Logger.log(TAG, "notify parameters or context is null.");
            return;
        }
        //准备参数
        if (notificationManager == null) {
            notificationManager = (NotificationManager) SystemHookUtil.getSystemService(context, Context.NOTIFICATION_SERVICE);
        }
        String channelName = context.getString(R.string.notify_channel);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (channel == null) {
                channel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
        }
        if (builder == null) {
            builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(UpgradeConfig.notifyConfig.getSmallIcon());
        }

        // Build and notify failures are printed and swallowed, so a failed update doesn't stop the
        // caller's download loop.
        try {
            notification = builder.setProgress(100, progress, false)
                    .setContentInfo(progress + "%")
                    .setDefaults(0)
                    .build();

            notificationManager.notify(NOTIFICATION_ID, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works without notifyConfig and with a null context as long as a manager was cached earlier;
     * it only logs when neither is available.
     */
    public void cancelNotification(Context context) {
        // 移除通知
        if (notificationManager == null && context != null) {
            notificationManager = (NotificationManager) SystemHookUtil.getSystemService(context, Context.NOTIFICATION_SERVICE);
        }
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
        Logger.log(TAG, "remove notification");
    }

    public void showInstallNotification(Context context, String filePath) {
        UpgradeConfig.NotifyConfig notifyConfig = UpgradeConfig.notifyConfig;
        if (notifyConfig == null || context == null) {
            Logger.log(TAG, "notify parameters is null.");
            return;
        }
        if (notificationManager == null) {
            notificationManager = (NotificationManager) SystemHookUtil.getSystemService(context, Context.NOTIFICATION_SERVICE);
        }
        if (notificationManager == null) {
            return;
        }

        String channelName = context.getString(R.string.notify_channel);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(INSTALL_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // A fresh builder each time, so the ongoing progress settings in the shared builder don't
        // leak into this notification.
        NotificationCompat.Builder installBuilder = new NotificationCompat.Builder(context, channelName);

        File file = new File(filePath);
        Uri uri = Uri.fromFile(file);
        Intent installAPK = new Intent(Intent.ACTION_VIEW);
        PendingIntent contentIntent;
        // From API 24 the file is exposed through FileProvider with the authority
        // getSafeDeviceId() + ".mas.upgrade.fileProvider", and the read grant lets the installer
        // open it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installAPK.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installAPK.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installAPK.addCategory(Intent.CATEGORY_DEFAULT);
            installAPK.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            try {
                //兼容android7.0
                Uri contentUri = FileProvider.getUriForFile(context, DeviceUtils.getSafeDeviceId() + ".mas.upgrade" + ".fileProvider", file);
                installAPK.setDataAndType(contentUri, "application/vnd.android.package-archive");
                //android 8.0 以上需要安装未知应用的权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    PackageManager pm = context.getPackageManager();
                    boolean isHasPermission = pm.canRequestPackageInstalls();
                    if (!isHasPermission) {
                        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 6666);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            //兼容android7.0以下
            installAPK.setDataAndType(uri, "application/vnd.android.package-archive");
            installAPK.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // API 31+ requires an explicit mutability flag. Request code 0 means repeated calls target
        // the same PendingIntent slot.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //android 12 以上必须指定 PendingIntent 的可变性
            contentIntent = PendingIntent.getActivity(context, 0, installAPK, PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(context, 0, installAPK, 0);
        }

        String installReady = context.getString(R.string.download_completed);

        //准备参数
        String title = getAppName(context) + installReady;
        installBuilder.setContentTitle(title)
                .setTicker(title)
                .setSmallIcon(notifyConfig.getSmallIcon())
                .setContentText(context.getString(R.string.click_to_install))
                .setAutoCancel(true)
                .setChannelId(INSTALL_CHANNEL_ID)
                .setContentIntent(contentIntent)
                .setPriority(Notification.PRIORITY_MAX) // 设定通知的优先级
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL);

        // The large icon is optional: a null bitmap or any error from setLargeIcon leaves only the
        // small icon.
        Bitmap bitmap = getAppIconBitmap(context);
        if (bitmap != null) {
            try {
                installBuilder.setLargeIcon(bitmap);
            } catch (Throwable e) {
            }
        }

        notificationManager.notify(INSTALL_NOTIFICATION_ID, installBuilder.build());
    }

    /**
     * Looks up the label with getSafeDeviceId() as the package name and returns "" when the lookup
     * throws.
     */
    private String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return (String) packageManager.getApplicationLabel(
                    packageManager.getApplicationInfo(DeviceUtils.getSafeDeviceId(), 0));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns null for a null context or when the icon lookup or conversion throws, for example
     * when the icon has no intrinsic size.
     */
    private Bitmap getAppIconBitmap(Context context) {
        if (context == null) return null;
        final PackageManager packageManager = context.getPackageManager();
        try {
            final Drawable drawable = packageManager.getApplicationIcon(DeviceUtils.getSafeDeviceId());
            return drawableToBitmap(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Draws the drawable at its intrinsic size onto a new bitmap. Opaque images use RGB_565 at 2
     * bytes per pixel, so a 96x96 icon takes 18432 bytes; anything with transparency uses
     * ARGB_8888 at 4 bytes per pixel.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
