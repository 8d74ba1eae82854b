package com.didi.map.setting.sdk;

import android.content.Context;

/**
 * The map settings of the signed-in driver: the product, city, language and key that the settings
 * request names. The request itself (the settings kit's MapSettingApi) is pending with part map.
 */
public final class SettingConfigManager {
    private static volatile SettingConfigManager instance;

    private final Context context;
    private String productId;
    private String productName;
    private String cityId;
    private String language;
    private int platform;
    private String accessKey;

    private SettingConfigManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SettingConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SettingConfigManager.class) {
                if (instance == null) {
                    instance = new SettingConfigManager(context);
                }
            }
        }
        return instance;
    }

    public synchronized void setParams(String productId, String productName, String cityId, String language,
                                       int platform, String accessKey) {
        this.productId = productId;
        this.productName = productName;
        this.cityId = cityId;
        this.language = language;
        this.platform = platform;
        this.accessKey = accessKey;
    }

    /**
     * Asks for the settings of the params set. The settings request (part map's MapSettingApi) is
     * pending, so nothing is asked yet and the kit's defaults stay.
     */
    public synchronized void refresh() {
    }
}
