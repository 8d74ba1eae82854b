package com.didi.map.setting.sdk.business;

/**
 * The driver a settings request is made for: the settings kit's driver info, whose app version is
 * the version the request sends.
 */
public class DriverInfo extends MapSettingDriverInfo {
    public String getVersion() {
        return getAppVersion();
    }
}
