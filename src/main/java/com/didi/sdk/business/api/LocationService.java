// The business kit's LocationService: the driver's position and city, and starting and stopping
// location, through the registered LocationApi.
package com.didi.sdk.business.api;

public final class LocationService {
    private static final LocationService INSTANCE = new LocationService();

    private LocationService() {
    }

    public static LocationService getInstance() {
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

    /** The last located point, or null while no location service is registered or it has none. */
    public LocationTypes.LatLngPoint getLastLocation() {
        LocationApi api = LocationApi.getInstance();
        return api == null ? null : api.getLatLng();
    }

    public boolean isLocating() {
        LocationApi api = LocationApi.getInstance();
        return api != null && api.isLocating();
    }

    public void startLocation() {
        LocationApi api = LocationApi.getInstance();
        if (api != null) {
            api.startLocate();
        }
    }

    public void stopLocation() {
        LocationApi api = LocationApi.getInstance();
        if (api != null) {
            api.stopLocate();
        }
    }

}
