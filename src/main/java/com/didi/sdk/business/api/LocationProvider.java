// The business kit's LocationProvider: the driver's position and city, read from the registered
// LocationApi, which also locates on request.
package com.didi.sdk.business.api;

public final class LocationProvider {
    private static final LocationProvider INSTANCE = new LocationProvider();

    private LocationProvider() {
    }

    public static LocationProvider getInstance() {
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

    public double getLatitude() {
        return Locations.lat();
    }

    public double getLongitude() {
        return Locations.lng();
    }

    public void requestLocation() {
        LocationApi api = LocationApi.getInstance();
        if (api != null) {
            api.requestLocateOnce();
        }
    }

}
