// The business kit's LocationManager: the driver's position, read from the registered LocationApi.
package com.didi.sdk.business.api;

public final class LocationManager {
    private static final LocationManager INSTANCE = new LocationManager();

    private LocationManager() {
    }

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    public double getLatitude() {
        return Locations.lat();
    }

    public double getLongitude() {
        return Locations.lng();
    }

    public LocationApi.LocationInfo getLocation() {
        LocationApi api = LocationApi.getInstance();
        return api == null ? null : api.getLastLocation();
    }

}
