package com.didi.map.setting.sdk.business.model;

import com.didi.map.setting.sdk.SettingSource;
import com.didi.map.setting.sdk.business.DriverInfo;
import com.didi.map.setting.sdk.business.data.MapSettingData;

/** Syncs a driver's navigation settings with the settings server. */
public interface DriverInfoHolder {
    void requestSettingData(SettingSource source, DriverInfo driverInfo);

    void requestSettingData(SettingSource source, DriverInfo driverInfo, SettingModel.Callback callback);

    void pushSettingData(SettingSource source, DriverInfo driverInfo, MapSettingData mapSettingData);
}
