package com.didi.navi.outer.navigation;

/** The navigation kit's location record: a fix as the engine takes it. */
public class NaviLocation {
    public double latitude;
    public double longitude;
    public double bearing;
    public double altitude;
    public double speed;
    public double remainingTime;
    public double distance;
    public float direction;
    public String routeId;
    public String sourceName;
    public String provider = "";
    public int stepIndex = -1;
    public long timestamp;
    public double startLatitude = -1;
    public double endLatitude = -1;
    public int turnIndex = -1;
    public float heading = -1;
    public int laneIndex = -1;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getBearing() {
        return bearing;
    }

    public double getAltitude() {
        return altitude;
    }

    public double getSpeed() {
        return speed;
    }

    public double getRemainingTime() {
        return remainingTime;
    }

    public float getDirection() {
        return direction;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public double getDistance() {
        return distance;
    }

    public int getStepIndex() {
        return stepIndex;
    }

    public String getProvider() {
        return provider;
    }

    /** A fix on the globe other than 0,0. */
    public boolean isValid() {
        return Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180 && (latitude != 0 || longitude != 0);
    }

    /** The same place, bearing and speed. */
    public boolean isSameAs(NaviLocation other) {
        return other != null && other.latitude == latitude && other.longitude == longitude
                && other.bearing == bearing && other.speed == speed;
    }
}
