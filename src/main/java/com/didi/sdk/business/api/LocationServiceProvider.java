// The business kit's LocationServiceProvider: the location service as the app registers it (the
// LocationApi contract), its point and the callback of a city id lookup.
package com.didi.sdk.business.api;

public interface LocationServiceProvider extends LocationApi {

    /** A point in degrees. */
    class LatLng {
        public double lat;
        public double lng;

        public LatLng(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public double getLatitude() {
            return lat;
        }

        public double getLongitude() {
            return lng;
        }
    }

    interface GetCityIdCallback {
        void onSuccess(String cityId);

        void onFail();
    }
}
