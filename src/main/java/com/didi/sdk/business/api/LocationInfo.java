// The business kit's LocationInfo: the driver's position and city, read from the registered
// LocationApi.
package com.didi.sdk.business.api;

public final class LocationInfo {
    public static final LocationInfo instance = new LocationInfo();

    private LocationInfo() {
    }

    public static LocationInfo getInstance() {
        return instance;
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

    public double getLatitude() {
        return Locations.lat();
    }

    public double getLongitude() {
        return Locations.lng();
    }

}
