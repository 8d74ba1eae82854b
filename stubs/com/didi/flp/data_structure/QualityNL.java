// Stand-in for the fused-location kit's data classes (outside code, not served by a registry): the fields its callers use.
package com.didi.flp.data_structure;

/** A network position with its distance to the nearest planned road link, as the GPS quality check keeps it. */
public class QualityNL {
    public double lon;
    public double lat;
    /** Seconds. */
    public long timeStamp;
    /** Metres to the nearest planned link; -1 until one is found. */
    public float minDistPlanLinks = -1f;
    public LinkGeoPointGcj startProj;
    public LinkGeoPointGcj endProj;
    public float projLon = -1f;
    public float projLat = -1f;

    /** @param location a network position whose time is in milliseconds */
    public QualityNL(NetLocation location) {
        lon = location.getLon();
        lat = location.getLat();
        timeStamp = location.getTimeStamp() / 1000;
    }
}
