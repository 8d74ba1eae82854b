/*
 * Location kit: a small working replacement. A position fix as the kit hands it out, made from
 * Android's android.location.Location (WGS-84, coordinate type 0).
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;

public class DIDILocation {
    public static final String GPS_PROVIDER = "gps";
    public static final String NETWORK_PROVIDER = "network";
    public static final String GPS_FUSED_PROVIDER = "gps_fused";
    public static final String PROVIDER_PRIMARY = "didi_flp";
    public static final String PROVIDER_SECONDARY = "didi_flp_vdr";
    public static final String PROVIDER_TERTIARY = "didi_flp_nlp";
    public static final String PROVIDER_AUXILIARY = "didi_flp_aux";
    public static final String PROVIDER_ALTERNATE = "didi_flp_alt";
    public static final String PROVIDER_EXTERNAL = "external";

    /** Coordinate types: 0 is WGS-84, 1 is GCJ-02. */
    public static final int COORDINATE_TYPE_WGS84 = 0;
    public static final int COORDINATE_TYPE_GCJ02 = 1;

    /** A fix older than this is no longer effective. */
    private static final long EFFECTIVE_AGE_MS = 2 * 60 * 1000L;
    /** A fix with a larger radius is not reliable. */
    private static final float RELIABLE_ACCURACY_M = 100f;

    private double latitude;
    /** Spelled as the app's override code reads it by reflection. */
    private double longtitude;
    private double altitude;
    private float accuracy;
    private float bearing;
    private float speed;
    private long time;
    private long localTime;
    private long elapsedRealtime;
    private String provider;
    private String source;
    private int coordinateType = COORDINATE_TYPE_WGS84;
    private Bundle extra;

    public DIDILocation() {
    }

    /** Builds a fix from the platform's location. */
    static DIDILocation fromLocation(Location location) {
        DIDILocation l = new DIDILocation();
        l.latitude = location.getLatitude();
        l.longtitude = location.getLongitude();
        l.altitude = location.getAltitude();
        l.accuracy = location.getAccuracy();
        l.bearing = location.getBearing();
        l.speed = location.getSpeed();
        l.time = location.getTime();
        l.localTime = System.currentTimeMillis();
        long nanos = location.getElapsedRealtimeNanos();
        l.elapsedRealtime = nanos > 0 ? nanos / 1000000L : SystemClock.elapsedRealtime();
        l.provider = location.getProvider();
        l.source = location.getProvider();
        l.extra = location.getExtras() == null ? new Bundle() : new Bundle(location.getExtras());
        return l;
    }

    public static DIDILocation copy(DIDILocation other) {
        if (other == null) {
            return null;
        }
        DIDILocation l = new DIDILocation();
        l.latitude = other.latitude;
        l.longtitude = other.longtitude;
        l.altitude = other.altitude;
        l.accuracy = other.accuracy;
        l.bearing = other.bearing;
        l.speed = other.speed;
        l.time = other.time;
        l.localTime = other.localTime;
        l.elapsedRealtime = other.elapsedRealtime;
        l.provider = other.provider;
        l.source = other.source;
        l.coordinateType = other.coordinateType;
        l.extra = other.extra == null ? null : new Bundle(other.extra);
        return l;
    }

    /** Distance in metres between two fixes; -1 when either is missing. */
    public static double distanceBetween(DIDILocation a, DIDILocation b) {
        if (a == null || b == null) {
            return -1;
        }
        return distanceBetween(a.latitude, a.longtitude, b.latitude, b.longtitude);
    }

    /** Distance in metres between two points (WGS-84 ellipsoid). */
    public static double distanceBetween(double lat1, double lng1, double lat2, double lng2) {
        float[] result = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, result);
        return result[0];
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longtitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getBearing() {
        return bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public long getTime() {
        return time;
    }

    public long getLocalTime() {
        return localTime;
    }

    public long getElapsedRealtime() {
        return elapsedRealtime;
    }

    public String getProvider() {
        return provider;
    }

    public String getSource() {
        return source;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public Bundle getExtra() {
        return extra;
    }

    /** 0 for a satellite fix, 1 for a network fix, 2 for any other source. */
    public int getLocationType() {
        if (GPS_PROVIDER.equals(provider) || GPS_FUSED_PROVIDER.equals(provider)) {
            return 0;
        }
        return NETWORK_PROVIDER.equals(provider) ? 1 : 2;
    }

    /** Coordinates inside their ranges and not the empty 0,0 point. */
    public boolean isValid() {
        return latitude >= -90 && latitude <= 90 && longtitude >= -180 && longtitude <= 180
                && !(latitude == 0 && longtitude == 0);
    }

    /** Valid and fresh: taken within the last two minutes. */
    public boolean isEffective() {
        if (!isValid()) {
            return false;
        }
        long age = SystemClock.elapsedRealtime() - elapsedRealtime;
        return age >= 0 && age <= EFFECTIVE_AGE_MS;
    }

    /** Effective and with an accuracy radius of at most 100 m. */
    public boolean isReliable() {
        return isEffective() && accuracy > 0 && accuracy <= RELIABLE_ACCURACY_M;
    }

    @Override
    public String toString() {
        return "DIDILocation{lat=" + latitude + ", lng=" + longtitude + ", acc=" + accuracy
                + ", provider=" + provider + ", time=" + time + "}";
    }
}
