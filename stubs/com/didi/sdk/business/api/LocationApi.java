// Stand-in for the business kit's LocationApi (outside kit, not served): the location service
// contract that the app's location part implements and registers; getInstance() finds it through
// the project's provider lookup.
package com.didi.sdk.business.api;

import android.content.Context;

public interface LocationApi {

    static LocationApi getInstance() {
        return ServiceLocator.lookup(LocationApi.class);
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

    interface LocationInfo extends LocationData {
    }

    interface StatusInfo {
    }

    interface LocationListener {
        void notifyLocation(LocationData data);

        void notifyStatus(int status, StatusInfo info);

        void notifyError(String provider, int errorCode, String message);
    }

    interface LocateListener {
        void onLocationChanged(LocationInfo location);
    }

    interface StatusListener {
        void onStatusChanged(String provider, int status, String desc);
    }

    interface ReverseGeocodeCallback {
        void onReverseGeocode(String cityId, String cityName);
    }

    interface CityListener {
        void onCityChanged(String cityId);
    }

    interface CoordinateOverride {
        LatLngPoint getOverride();
    }

    final class LatLngPoint {
        public final double lat;
        public final double lng;

        public LatLngPoint(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }
}
