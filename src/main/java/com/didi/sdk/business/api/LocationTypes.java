// The business kit's LocationTypes: the location part's point, coordinate override and fix snapshot
// types.
package com.didi.sdk.business.api;

public interface LocationTypes {

    class LatLngPoint {
        public final double lat;
        public final double lng;

        public LatLngPoint(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }

    /** Supplies a point that replaces the located one, or null for none. */
    interface OverrideProvider {
        LatLngPoint getOverride();
    }

    /** One fix as the location cache keeps it: the fix and whether it is ready for use. */
    interface LocationSnapshot extends LocationApi.LocationData {
        boolean isReady();
    }
}
