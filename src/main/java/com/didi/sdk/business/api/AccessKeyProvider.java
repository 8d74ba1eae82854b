// The business kit's AccessKeyProvider: the app's keys, ids, theme and switches. Each value is read
// from the application's <meta-data> named "com.didi.sdk.business.<key>"; the package, name,
// version, icon and debug flag come from the installed package itself.
package com.didi.sdk.business.api;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;

public final class AccessKeyProvider {
    public static final AccessKeyProvider instance = new AccessKeyProvider();
    private static final String PREFIX = "com.didi.sdk.business.";
    private static final int DEFAULT_THEME_COLOR = 0xFFFC9153;

    private AccessKeyProvider() {
    }

    public static AccessKeyProvider getInstance() {
        return instance;
    }

    public static AccessKeyProvider instance() {
        return instance;
    }

    public static AccessKeyProvider get() {
        return instance;
    }

    private static String str(String key) {
        String value = KitMeta.string(PREFIX + key);
        return value == null ? "" : value;
    }

    private static boolean flag(String key) {
        return KitMeta.flag(PREFIX + key);
    }

    private static int color(String key, int fallback) {
        String value = KitMeta.string(PREFIX + key);
        if (TextUtils.isEmpty(value)) {
            return fallback;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    private static Application app() {
        return KitMeta.application();
    }

    public String getPackageName() {
        Application app = app();
        return app == null ? "" : app.getPackageName();
    }

    public String getAppName() {
        Application app = app();
        return app == null ? "" : String.valueOf(app.getApplicationInfo().loadLabel(app.getPackageManager()));
    }

    public String getAppVersion() {
        Application app = app();
        if (app == null) {
            return "";
        }
        try {
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public int getAppLauncherIcon() {
        Application app = app();
        return app == null ? 0 : app.getApplicationInfo().icon;
    }

    public boolean isReleaseBuild() {
        return !isDebug();
    }

    public boolean hasAccessKey() {
        return !TextUtils.isEmpty(getAccessKey());
    }

    public String accessKey() {
        return getAccessKey();
    }

    public boolean isDefaultStyle() {
        return !flag("theme_enabled");
    }

    public int getThemeColor() {
        return color("theme_color", DEFAULT_THEME_COLOR);
    }

    public int getHighlightColor() {
        return color("highlight_color", getThemeColor());
    }

    /** The highlight colour as #AARRGGBB, as the dialogs' highlighted text takes it. */
    public String getDefaultHighlightColor() {
        return String.format("#%08X", getHighlightColor());
    }

    public String getDefaultBackgroundColor() {
        return String.format("#%08X", color("background_color", 0xFFFFFFFF));
    }

    public boolean isDebug() {
        Application app = app();
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isDebugMode() {
        Application app = app();
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isDebugEnabled() {
        Application app = app();
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isDebuggable() {
        Application app = app();
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public String getAccessKey() {
        return str("access_key");
    }

    public String getAccessKeyId() {
        return str("access_key_id");
    }

    public String getUseCaseKey() {
        return str("use_case_key");
    }

    public String getWeChatAppId() {
        return str("wechat_app_id");
    }

    public String getChannel() {
        return str("channel");
    }

    public String getNavigationKey() {
        return str("navigation_key");
    }

    public String getDrivingKey() {
        return str("driving_key");
    }

    public String getCompanyId() {
        return str("company_id");
    }

    public String getCompanyName() {
        return str("company_name");
    }

    public String getAppId() {
        return str("app_id");
    }

    public String getProductId() {
        return str("product_id");
    }

    public String getAccessSecret() {
        return str("access_secret");
    }

    public boolean isQuietMode() {
        return flag("quiet_mode");
    }

    public boolean isFunOrderEnabled() {
        return flag("fun_order");
    }

    public boolean isFunOrderMode() {
        return flag("fun_order");
    }

    public boolean isFunOrder() {
        return flag("fun_order");
    }

    public boolean isEnabled() {
        return flag("theme_enabled");
    }

    public boolean useNewIcon() {
        return flag("new_icon");
    }

    public boolean isDarkMode() {
        return flag("dark_mode");
    }

    public boolean isDarkSkin() {
        return flag("dark_mode");
    }

    public boolean isLightMode() {
        return flag("light_mode");
    }

    public boolean isTaxi() {
        return flag("taxi");
    }

    public boolean hasCustomTheme() {
        return flag("theme_enabled");
    }

    public boolean isAccessKeyEnabled() {
        return flag("theme_enabled");
    }

    public boolean isStrictMode() {
        return flag("strict_mode");
    }

    public boolean isAntiCheatEnabled() {
        return flag("anti_cheat");
    }

    public boolean isPreviewMode() {
        return flag("preview_mode");
    }

    public boolean isHighlight() {
        return flag("highlight");
    }

    public boolean isBaichuanEnabled() {
        return flag("baichuan");
    }

    public boolean isMainlandRegion() {
        return flag("region_mainland");
    }

    public boolean isHkRegion() {
        return flag("region_hk");
    }
}
