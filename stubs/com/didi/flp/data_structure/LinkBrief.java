// Stand-in for the fused-location kit's data classes (outside code, not served by a registry): the fields its callers use.
package com.didi.flp.data_structure;

/** A road link of the map data: id, kind, shape and the distance along it at each shape point. */
public class LinkBrief {
    public long linkId;
    public int kind;
    public boolean isRoutePlan;
    public int geoPreLinkCnt;
    public LinkGeoPoint[] geoPreLink = new LinkGeoPoint[0];
    public float[] distVec = new float[0];
}
