// Stand-in for the fused-location kit's data classes (outside code, not served by a registry): the fields its callers use.
package com.didi.flp.data_structure;

import com.didi.flp.v2.entity.InternalLocation;

/** A position with the features that its quality is judged on; distances and projections are -1 until found. */
public class LocationWithQuality {
    public double lon;
    public double lat;
    public float bearing;
    public float speed;
    /** Seconds. */
    public long timeStamp;
    /** The dead-reckoning heading (-1 when none) and whether there is one. */
    public float vdrAngle = -1f;
    public int vdrBearingSrc;
    /** The dead-reckoning turn since the last position; 361 when none. */
    public float vdrAngleChange = 361f;

    public float minDistAllLinks = -1f;
    public float minDistPlanLinks = -1f;
    public float percentDist50 = -1f;
    public float planLinkProjX = -1f;
    public float planLinkProjY = -1f;
    public LinkGeoPointGcj startProj;
    public LinkGeoPointGcj endProj;
    public int qualityOut;

    public LocationWithQuality(InternalLocation location) {
        lon = location.getLongitude();
        lat = location.getLatitude();
        bearing = location.getBearing();
        speed = location.getSpeed();
        timeStamp = location.getTimestamp() / 1000;
        vdrAngle = location.getVdrBearing();
        vdrBearingSrc = vdrAngle >= 0 ? 1 : 0;
        vdrAngleChange = location.getVdrAngleDiff();
    }
}
