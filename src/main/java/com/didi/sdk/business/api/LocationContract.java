// The business kit's LocationContract: listeners of the location service starting and stopping, of
// city id lookups and changes, and of fixes.
package com.didi.sdk.business.api;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.LocationError;
import com.didichuxing.bigdata.dp.locsdk.LocationListener;

public interface LocationContract {

    interface LocateStatusListener {
        void onLocateStarted();

        void onLocateStopped();
    }

    /** The answer of one city id lookup; the location contract's callback under its own names. */
    interface CityIdCallback extends LocationServiceProvider.GetCityIdCallback {
        void onCityResolved(String cityId);

        void onResolveFailed();

        @Override
        default void onSuccess(String cityId) {
            onCityResolved(cityId);
        }

        @Override
        default void onFail() {
            onResolveFailed();
        }
    }

    interface CityIdListener {
        void onCityIdChanged(String cityId);
    }

    interface LocationInfo {
        double getLatitude();

        double getLongitude();
    }

    /** A location kit listener that hands each fix on as a LocationInfo; errors and status are dropped. */
    abstract class LocationListenerAdapter implements LocationListener {
        @Override
        public final void onLocationChanged(final DIDILocation location) {
            onLocationChanged(new LocationInfo() {
                @Override
                public double getLatitude() {
                    return location.getLatitude();
                }

                @Override
                public double getLongitude() {
                    return location.getLongitude();
                }
            });
        }

        public void onLocationChanged(LocationInfo location) {
        }

        @Override
        public void onLocationError(int errType, LocationError error) {
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
        }
    }
}
