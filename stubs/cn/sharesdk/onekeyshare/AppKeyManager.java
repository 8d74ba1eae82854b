/*
 * Small working replacement for the share kit's app key registry (outside code): a platform's app key
 * is the app manifest's meta-data "com.didi.onekeyshare.<platform name>" (the app ships none).
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.didi.onekeyshare.entity.SharePlatform;

public final class AppKeyManager {
    private static final AppKeyManager MANAGER = new AppKeyManager();

    private AppKeyManager() {
    }

    public static AppKeyManager getManager() {
        return MANAGER;
    }

    /** The platform's app key, or null when the app gives none. */
    public String getKey(Context context, SharePlatform platform) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null
                    : info.metaData.getString("com.didi.onekeyshare." + platform.getPlatformName());
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
