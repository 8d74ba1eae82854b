// Stand-in for the fused-location kit's data classes (outside code, not served by a registry): the fields its callers use.
package com.didi.flp.data_structure;

/** The link segment nearest to a position, with the foot of the perpendicular on it. */
public class WifiMinDistWrapper {
    public float dist;
    public float projLon;
    public float projLat;
    public LinkGeoPointGcj startPorj;
    public LinkGeoPointGcj endProj;
}
