/*
 * Mutable snapshot of a navigation position: coordinates, road and section indices, motion values,
 * timing and status text. Fields start at 0 or null, and several indices and measures start at -1
 * rather than 0. copyFrom overwrites this instance from another one, so a single object can be
 * reused. setLatLng changes only the coordinates.
 */
package com.didi.map.location;

import com.didi.hawaii.utils.HWSystem;
import com.didi.map.outer.model.LatLng;

public class NaviLocation {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_ROUTE = 2;

    public String code = null;

    public String message = null;

    public double latitude = 0;
    public double longitude = 0;
    public int sectionIndex = 0;

    public String roadName = null;

    public double distance = 0;

    public double remainingTime = 0;

    public double bearing = 0;

    public float heading = -1;

    public float pitch = -1;

    public double speed = 0;

    @Deprecated
    public double altitude = 0;

    public int laneIndex = -1;

    public int count = 0;
    public int segmentIndex = -1;

    public float accuracy = -1;

    public float confidence = -1;

    public long elapsedTime = 0;

    public int stepIndex = -1;

    public double startLatitude = -1;
    public double endLatitude = -1;

    public int routeId = -1;

    /**
     * Stamped from HWSystem.currentTime() when each instance is created; copyFrom replaces it with
     * the source's stamp.
     */
    public long timestamp = HWSystem.currentTime();

    // Copies every field except altitude and count.
    public void copyFrom(NaviLocation source) {
        // A null source throws NullPointerException on this first read, before any field changes.
        // String fields are shared by reference, which is fine because String is immutable.
        routeId = source.routeId;
        latitude = source.latitude;
        longitude = source.longitude;
        bearing = source.bearing;
        speed = source.speed;
        distance = source.distance;
        sectionIndex = source.sectionIndex;
        code = source.code;
        roadName = source.roadName;
        message = source.message;
        remainingTime = source.remainingTime;
        elapsedTime = source.elapsedTime;
        stepIndex = source.stepIndex;
        confidence = source.confidence;
        accuracy = source.accuracy;
        segmentIndex = source.segmentIndex;
        timestamp = source.timestamp;
        startLatitude = source.startLatitude;
        endLatitude = source.endLatitude;
        heading = source.heading;
        pitch = source.pitch;
        laneIndex = source.laneIndex;
    }

    public void setLatLng(LatLng latLng) {
        // A null latLng throws NullPointerException here. Every other field, including timestamp,
        // stays as it was.
        latitude = latLng.latitude;
        longitude = latLng.longitude;
    }
}
