// Stand-in for the fused-location kit's data classes (outside code, not served by a registry): the fields its callers use.
package com.didi.flp.data_structure;

/** Where a position projects onto a road link. */
public class Point2Link {
    public boolean notVertical;
    public float minDistGps;
    public int closeIndex;
    public int closeIndexEnd;
    public float distFraction;
    public float distOfClosedIndex;
    public float closeProjLon;
    public float closeProjLat;
    public float startCoordPLon;
    public float startCoordPLat;
    public float endCoordPLon;
    public float endCoorRLat;
    public float lineDirection;
}
