package com.didi.bluetooth.protocol.gps;

import com.didi.bluetooth.protocol.base.BaseBLEData;

/**
 * A position fix sent over bluetooth (type gps).
 */
public class LocationInfo extends BaseBLEData {
    private float longitude;
    private float latitude;
    private float accuracy;
    private byte source;
    private float bearing;
    private float speed;
    private float altitude;
    private long locTimestamp;
    private long mobileTimestamp;

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public byte getSource() {
        return source;
    }

    public void setSource(byte source) {
        this.source = source;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getAltitude() {
        return altitude;
    }

    public void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    public long getLocTimestamp() {
        return locTimestamp;
    }

    public void setLocTimestamp(long locTimestamp) {
        this.locTimestamp = locTimestamp;
    }

    public long getMobileTimestamp() {
        return mobileTimestamp;
    }

    public void setMobileTimestamp(long mobileTimestamp) {
        this.mobileTimestamp = mobileTimestamp;
    }
}
