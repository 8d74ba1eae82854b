// The business kit's CityManager: the driver's city id, read from the registered LocationApi.
package com.didi.sdk.business.api;

public final class CityManager {
    private static final CityManager INSTANCE = new CityManager();

    private CityManager() {
    }

    public static CityManager getInstance() {
        return INSTANCE;
    }

    public String getCityId() {
        return Locations.cityId();
    }

}
