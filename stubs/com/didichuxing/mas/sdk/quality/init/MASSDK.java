/*
 * Plain stand-in for the quality monitor kit's entry (an analytics SDK, not served by any registry):
 * its collectors (crashes, ANRs, network, performance) are not in the first commit. It keeps the host's value
 * suppliers and upload host; launch, while the kit's report config is enabled, hands the report
 * config the upload host and the app's package info, once a process.
 */
package com.didichuxing.mas.sdk.quality.init;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.didichuxing.mas.sdk.quality.report.AppInfoProvider;
import com.didichuxing.mas.sdk.quality.report.QualityConfig;

public final class MASSDK {
    private static StringSupplier uid;
    private static StringSupplier phone;
    private static IntSupplier cityId;
    private static StringSupplier channel;
    private static StringSupplier uiCid;
    private static StringSupplier deviceId;
    private static LongSupplier timeOffset;
    private static LongSupplier hotpatchVersion;
    private static String omegaSdkVersion;
    private static String uploadHost;
    private static Application launched;

    private MASSDK() {
    }

    public static void setGetUid(StringSupplier s) {
        uid = s;
    }

    public static void setGetPhone(StringSupplier s) {
        phone = s;
    }

    public static void setGetCityId(IntSupplier s) {
        cityId = s;
    }

    public static void setGetChannel(StringSupplier s) {
        channel = s;
    }

    public static void setGetUiCid(StringSupplier s) {
        uiCid = s;
    }

    public static void setGetDidiDeviceId(StringSupplier s) {
        deviceId = s;
    }

    public static void setGetTimeOffset(LongSupplier s) {
        timeOffset = s;
    }

    public static void setGetHotpatchVersion(LongSupplier s) {
        hotpatchVersion = s;
    }

    public static void setOmegaSDKVersion(String version) {
        omegaSdkVersion = version;
    }

    public static void setUploadHost(String host) {
        uploadHost = host;
    }

    /** Starts the kit with the app, once a process, while its report config is enabled. */
    public static synchronized void launch(Application app) {
        if (launched != null || !QualityConfig.enabled) {
            return;
        }
        launched = app;
        if (uploadHost != null && !uploadHost.isEmpty()) {
            QualityConfig.reportHost = uploadHost;
        }
        AppInfoProvider.appInfo = packageInfo(app);
    }

    private static AppInfoProvider.AppInfo packageInfo(final Application app) {
        PackageInfo info;
        try {
            info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            info = new PackageInfo();
        }
        final PackageInfo pkg = info;
        final boolean debug = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return new AppInfoProvider.AppInfo() {
            @Override
            public String getPackageName() {
                return app.getPackageName();
            }

            @Override
            public String getVersionName() {
                return pkg.versionName;
            }

            @Override
            public int getVersionCode() {
                return pkg.versionCode;
            }

            @Override
            public String getBuildType() {
                return debug ? "debug" : "release";
            }

            @Override
            public boolean isDebugBuild() {
                return debug;
            }
        };
    }

    public interface StringSupplier {
        String get();
    }

    public interface IntSupplier {
        int get();
    }

    public interface LongSupplier {
        long get();
    }
}
