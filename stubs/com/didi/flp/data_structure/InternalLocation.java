// Stand-in for the fused-location kit's older position record (outside code, not served by a registry): the values
// its callers read, set by whoever makes the position.
package com.didi.flp.data_structure;

import com.didi.vdr.entity.DidiVDRLocation;

public class InternalLocation {
    public double longitude;
    public double latitude;
    public double altitude;
    public float speed;
    public float bearing;
    public float accuracy;
    public long timestamp;
    /** 1 GPS, 2 dead reckoning, 4 inertial. */
    public int provider;
    /** Negative when there is none. */
    public float vdrBearing = -1f;
    public float vdrBearingConfidence;
    /** 1 static, 0 moving, negative when unknown. */
    public int staticStatus = -1;
    public int vdrRecallState;
    public float vdrAngleDiff = 361f;
    public float vdrAngleDiffThree;
    public int isElevated;
    public float eleConfidence;
    public float relativeAltitude;
    public int vdrAllSceneConfidence4Use;
    public DidiVDRLocation extraVdrPos;
    public int source4Statistics;

    public double getLongitude() { return longitude; }
    public double getLatitude() { return latitude; }
    public double getAltitude() { return altitude; }
    public float getSpeed() { return speed; }
    public float getBearing() { return bearing; }
    public float getAccuracy() { return accuracy; }
    public long getTimestamp() { return timestamp; }
    public int getProvider() { return provider; }
    public float getVdrBearing() { return vdrBearing; }
    public float getVdrBearingConfidence() { return vdrBearingConfidence; }
    public int getStaticStatus() { return staticStatus; }
    public int getVdrRecallState() { return vdrRecallState; }
    public float getVdrAngleDiff() { return vdrAngleDiff; }
    public float getVdrAngleDiffThree() { return vdrAngleDiffThree; }
    public int getIsElevated() { return isElevated; }
    public float getEleConfidence() { return eleConfidence; }
    public float getRelativeAltitude() { return relativeAltitude; }
    public int getVdrAllSceneConfidence4Use() { return vdrAllSceneConfidence4Use; }
    public DidiVDRLocation getExtraVdrPos() { return extraVdrPos; }
    public int getSource4Statistics() { return source4Statistics; }
}
