// The business kit's LocationStore: the driver's position and city, read from the registered
// LocationApi.
package com.didi.sdk.business.api;

public final class LocationStore {
    private static final LocationStore INSTANCE = new LocationStore();

    private LocationStore() {
    }

    public static LocationStore getInstance() {
        return INSTANCE;
    }

    public static LocationStore get() {
        return INSTANCE;
    }

    public double getLat() {
        return Locations.lat();
    }

    public double getLng() {
        return Locations.lng();
    }

    public String getCityId() {
        return Locations.cityId();
    }

}
