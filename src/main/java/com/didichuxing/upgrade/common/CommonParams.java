/*
 * Part of the app upgrade kit: the parameters of each update check.
 */
package com.didichuxing.upgrade.common;

import android.content.Context;
import android.os.Build;

import com.didichuxing.upgrade.config.UpgradeConfig;
import com.didichuxing.upgrade.util.DeviceInfo;
import com.didichuxing.upgrade.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/** Builds the check's parameters from the app, the device and the host app's providers. */
public class CommonParams {
    private static final CommonParams INSTANCE = new CommonParams();

    public static CommonParams getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        DeviceInfo.init(context.getApplicationContext());
    }

    public Map<String, String> getParams(boolean isUserClick) {
        Map<String, String> params = new HashMap<>();
        params.put("package", DeviceInfo.getPackageName());
        params.put("version_name", UpgradeConfig.versionProvider != null
                ? UpgradeConfig.versionProvider.getVersion() : DeviceInfo.getVersionName());
        params.put("version_code", String.valueOf(DeviceInfo.getVersionCode()));
        params.put("os", "android");
        params.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        params.put("model", String.valueOf(Build.MODEL));
        params.put("network", UpgradeConfig.networkProvider != null
                ? UpgradeConfig.networkProvider.getNetwork() : NetworkUtils.getNetworkType());
        params.put("user_click", isUserClick ? "1" : "0");
        params.put("session_id", String.valueOf(UpgradeConfig.sessionId));
        if (UpgradeConfig.deviceIdProvider != null) {
            params.put("device_id", UpgradeConfig.deviceIdProvider.getDeviceId());
        }
        if (UpgradeConfig.tokenProvider != null) {
            params.put("token", UpgradeConfig.tokenProvider.getDidiToken());
        }
        if (UpgradeConfig.passengerUidProvider != null) {
            params.put("uid", UpgradeConfig.passengerUidProvider.getDidiPassengerUid());
        }
        if (UpgradeConfig.cityIdProvider != null) {
            params.put("city_id", UpgradeConfig.cityIdProvider.getCityId());
        }
        if (UpgradeConfig.languageProvider != null) {
            params.put("lang", UpgradeConfig.languageProvider.getAppLanguage());
        }
        if (UpgradeConfig.businessIdProvider != null) {
            params.put("business_id", String.valueOf(UpgradeConfig.businessIdProvider.getBusinessId()));
        }
        if (UpgradeConfig.extraParams != null) {
            params.putAll(UpgradeConfig.extraParams);
        }
        return params;
    }
}
