/*
 * Part of the app upgrade kit: the settings that the host app gives the kit.
 */
package com.didichuxing.upgrade.config;

import com.didichuxing.upgrade.core.UpgradeSettings;
import com.didichuxing.upgrade.dialog.DialogStyle;
import com.didichuxing.upgrade.dialog.DialogView;

/** The kit's settings; the request settings and providers are those of UpgradeSettings. */
public class UpgradeConfig extends UpgradeSettings {
    /** The upgrade server, e.g. "https://host:port"; no check is sent while it is unset. */
    public static String host;
    public static DialogStyle dialogStyle;
    public static boolean debugMode;
    /** Keeps the dialog open after confirming, to show the download. */
    public static boolean keepDialog;
    /** The host app's own dialog, shown instead of the built-in one. */
    public static DialogView customDialog;
    /** The download notification's look; none is shown while it is unset. */
    public static NotifyConfig notifyConfig;
    public static VersionProvider versionProvider;
    public static DeviceIdProvider deviceIdProvider;
    public static NetworkProvider networkProvider;

    public interface VersionProvider {
        String getVersion();
    }

    public interface DeviceIdProvider {
        String getDeviceId();
    }

    public interface NetworkProvider {
        String getNetwork();
    }

    public interface NotifyConfig {
        int getSmallIcon();

        String getTicker();

        String getAppTitle();

        String getContentText();
    }
}
