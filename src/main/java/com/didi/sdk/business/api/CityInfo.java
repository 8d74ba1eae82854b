// The business kit's CityInfo: the driver's city id as a number, read from the registered
// LocationApi.
package com.didi.sdk.business.api;

public final class CityInfo {
    private static final CityInfo INSTANCE = new CityInfo();

    private CityInfo() {
    }

    public static CityInfo getInstance() {
        return INSTANCE;
    }

    public int getCityId() {
        return Locations.cityIdAsInt();
    }

}
