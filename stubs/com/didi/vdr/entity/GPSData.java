// Stand-in for the dead-reckoning kit's GPS fix record (outside code, not served by a registry).
package com.didi.vdr.entity;

public class GPSData {
    public double mLon;
    public double mLat;
    public double mAltitude;
    public float mAccuracy;
    public float mSpeed;
    public float mBearing;
    public long mTimestamps;
    public int mHasAlmanacNumber;
    public int mHasEphemerisNumber;
    public int mSatelliteNumber;
    public int mUseInFixNumber;
    public float hdop;
    public float pdop;
    public float vdop;
    public float snr;
    public String mSatelliteInfos;
    public String mOrderId;
    public int mGpsSource;
}
