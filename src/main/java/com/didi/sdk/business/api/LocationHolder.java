// The business kit's LocationHolder: the driver's last known position, read from the registered
// LocationApi.
package com.didi.sdk.business.api;

public final class LocationHolder {
    private static final LocationHolder INSTANCE = new LocationHolder();

    private LocationHolder() {
    }

    public static LocationHolder getInstance() {
        return INSTANCE;
    }

    /** The last known position, or null while none is known. */
    public Position lastLocation() {
        LocationApi api = LocationApi.getInstance();
        LocationApi.LocationInfo location = api == null ? null : api.getLastLocation();
        return location == null ? null : new Position(location.getLatitude(), location.getLongitude());
    }

    public static final class Position {
        public final double lat;
        public final double lng;

        Position(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }
}
