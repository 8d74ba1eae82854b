/*
 * Wraps a location SDK fix as the app's LocationApi.LocationInfo. Each getter forwards to the
 * wrapped DIDILocation. getLocationType translates the type code, and isGps is derived from the
 * provider name.
 */
package com.didi.sdk.foundation.location;

import com.didi.sdk.business.api.LocationApi;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

final class LocationDataAdapter implements LocationApi.LocationInfo {

    private final DIDILocation location;

    /**
     * The fix is not null-checked; a null argument makes every getter throw NullPointerException.
     */
    public LocationDataAdapter(DIDILocation location) {
        this.location = location;
    }

    @Override
    public Object getRawLocation() {
        return location;
    }

    @Override
    public double getLatitude() {
        return location.getLatitude();
    }

    @Override
    public double getLongitude() {
        return location.getLongitude();
    }

    @Override
    public float getAccuracy() {
        return location.getAccuracy();
    }

    @Override
    public double getAltitude() {
        return location.getAltitude();
    }

    @Override
    public float getBearing() {
        return location.getBearing();
    }

    @Override
    public long getTime() {
        return location.getTime();
    }

    @Override
    public long getElapsedRealtime() {
        return location.getElapsedRealtime();
    }

    @Override
    public String getProvider() {
        return location.getProvider();
    }

    // Maps the SDK's location type onto this API's type codes.
    @Override
    public int getLocationType() {
        // Mapping: SDK value 0 becomes 4, 1 becomes 2, and any other value, such as 2 or -1,
        // becomes 1.
        int gpsStatus = location.getLocationType();
        if (gpsStatus == 0) {
            return 4;
        }
        return gpsStatus == 1 ? 2 : 1;
    }

    @Override
    public float getSpeed() {
        return location.getSpeed();
    }

    @Override
    public String getSource() {
        return location.getSource();
    }

    /** A fix is ready for use while its coordinates are valid and fresh. */
    @Override
    public boolean isReady() {
        // The result comes entirely from the SDK's isEffective flag; no extra check happens here.
        return location.isEffective();
    }

    @Override
    public boolean isGps() {
        // Calling equals on the literal returns false for a null provider, and the match is
        // case-sensitive.
        return "gps".equals(location.getProvider());
    }
}
