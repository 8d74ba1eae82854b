// The business kit's LocationApi: the location service contract that the app's location part
// implements and registers as the LocationServiceProvider; getInstance() finds it through the
// project's provider lookup.
package com.didi.sdk.business.api;

import android.content.Context;

public interface LocationApi extends LocationTypes {

    static LocationApi getInstance() {
        return ServiceLocator.lookup(LocationServiceProvider.class);
    }

    void addLocateListener(LocateListener listener);

    void removeLocateListener(LocateListener listener);

    void addStatusListener(StatusListener listener);

    void removeStatusListener(StatusListener listener);

    void startLocate();

    void stopLocate();

    void requestLocateOnce();

    boolean isLocating();

    void setLocationInterval(long ms);

    LocationInfo getLastLocation();

    LatLngPoint getLatLng();

    double getLatitude();

    double getLongitude();

    int getUserRole();

    String getCityId();

    void setReverseGeocodeCallback(ReverseGeocodeCallback callback);

    void addCityListener(CityListener listener);

    void removeCityListener(CityListener listener);

    int getCityIdAsInt();

    String getCityName();

    String getCountyId();

    int getCountyIdAsInt();

    String getCountyName();

    String getDefaultCityId();

    boolean isCoordinateOverridden();

    void setCoordinateOverride(CoordinateOverride override);

    int getLocationSwitchStatus();

    void gotoLocateTogglePage(Context context, Runnable failedTask);

    interface LocationData {
        Object getRawLocation();

        double getLatitude();

        double getLongitude();

        float getAccuracy();

        double getAltitude();

        float getBearing();

        long getTime();

        long getElapsedRealtime();

        String getProvider();

        int getLocationType();

        float getSpeed();

        String getSource();

        boolean isGps();
    }

    interface LocationInfo extends LocationTypes.LocationSnapshot {
    }

    /** How a locate status came: the source it concerns and its description. */
    final class StatusInfo {
        public final String provider;
        public final String desc;

        public StatusInfo(String provider, String desc) {
            this.provider = provider;
            this.desc = desc;
        }
    }

    interface LocationListener {
        void notifyLocation(LocationData data);

        void notifyStatus(int status, StatusInfo info);

        void notifyError(String provider, int errorCode, String message);
    }

    interface LocateListener extends LocationListener {
    }

    interface StatusListener extends LocationContract.LocateStatusListener {
    }

    interface ReverseGeocodeCallback extends LocationContract.CityIdListener {
    }

    interface CityListener extends LocationContract.CityIdListener {
    }

    interface CoordinateOverride extends LocationTypes.OverrideProvider {
    }
}
