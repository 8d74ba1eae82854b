// Stand-in for the fused-location kit's per-fix record (outside code, not served by a registry): the fields its
// callers use, filled from the Android fix and the dead-reckoning position it was taken with.
package com.didi.flp.data_structure;

import android.location.Location;

import com.didi.vdr.entity.DidiVDRLocation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GPSInternalWrapper {
    /** No dead-reckoning heading change: any value above 360. */
    private static final float NO_ANGLE = 361f;

    public double lon;
    public double lat;
    public float accuracy;
    public float speed;
    public float bearing = -1f;
    public float locDirection = -1f;
    /** Seconds. */
    public long timeStamp;
    public float vdrAngle = -1f;
    public float vdrAngleChange = NO_ANGLE;
    public float isVdrAngle;
    public boolean standalone;
    public int flpSource4Statistics;

    public float retainDist;
    public float dists50;
    public float dists80;
    public float angleDiffs50;
    public float angleDiffs80;
    public float verticalDist50;
    public float planCount;
    public boolean isContainMainSideRoad;

    // matching against links built from network positions
    public boolean fused;
    public double fusion_lon;
    public double fusion_lat;
    public int smoothCount;
    public VirtualLink matchLink;
    public VirtualLink smoothLink;
    public Map<String, Float> obsMatrix = new ConcurrentHashMap<>();
    public Map<String, Map<String, Float>> transMatrix = new ConcurrentHashMap<>();
    public Map<String, Float> viterbi = new ConcurrentHashMap<>();

    // matching against road links of the map data
    public boolean fused_;
    public double fusion_lon_;
    public double fusion_lat_;
    public int smoothCount_;
    public boolean isRestrain;
    public Long matchLink_;
    public Map<Long, Point2Link> point2Links = new ConcurrentHashMap<>();
    public Map<Long, Float> obsMatrix_ = new ConcurrentHashMap<>();
    public Map<Long, Map<Long, Float>> transMatrix_ = new ConcurrentHashMap<>();
    public Map<Long, Float> viterbi_ = new ConcurrentHashMap<>();

    /**
     * @param timeStampMs the fix time in milliseconds; kept in seconds like the network positions
     */
    public GPSInternalWrapper(Location location, DidiVDRLocation vdr, long timeStampMs) {
        lon = location.getLongitude();
        lat = location.getLatitude();
        fusion_lon = lon;
        fusion_lat = lat;
        fusion_lon_ = lon;
        fusion_lat_ = lat;
        accuracy = location.getAccuracy();
        speed = location.getSpeed();
        if (location.hasBearing()) {
            bearing = location.getBearing();
        }
        timeStamp = timeStampMs / 1000;
        if (vdr != null && vdr.a != null && vdr.a.length > 0) {
            vdrAngle = vdr.a[0];
            isVdrAngle = 1f;
            if (vdr.a.length > 1) {
                vdrAngleChange = vdr.a[1];
            }
        }
    }
}
