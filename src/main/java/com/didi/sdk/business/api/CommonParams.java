// The business kit's CommonParams: the params that every request of the kit carries (app, version,
// package, city and position now) and the api host.
package com.didi.sdk.business.api;

import java.util.HashMap;
import java.util.Map;

public final class CommonParams {
    private static final CommonParams INSTANCE = new CommonParams();

    private CommonParams() {
    }

    public static CommonParams getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> getParams() {
        AccessKeyProvider keys = AccessKeyProvider.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("app_id", keys.getAppId());
        params.put("app_version", keys.getAppVersion());
        params.put("package_name", keys.getPackageName());
        params.put("city_id", Locations.cityId());
        params.put("lat", Locations.lat());
        params.put("lng", Locations.lng());
        return params;
    }

    public Map<String, Object> get() {
        return getParams();
    }

    public String getHost() {
        return HostConfig.getInstance().getHost();
    }
}
