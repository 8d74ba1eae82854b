// Stand-in for the business kit's LocationTypes (outside kit, not served): the location part's
// point, coordinate override and fix snapshot types.
package com.didi.sdk.business.api;

public final class LocationTypes {
    private LocationTypes() {
    }

    public static class LatLngPoint {
        public final double lat;
        public final double lng;

        public LatLngPoint(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }

    /** Supplies a point that replaces the located one, or null for none. */
    public interface OverrideProvider {
        LatLngPoint getOverride();
    }

    /** One fix as the location cache keeps it. */
    public interface LocationSnapshot {
        double getLatitude();

        double getLongitude();

        String getProvider();

        String getSource();

        boolean isReady();
    }
}
