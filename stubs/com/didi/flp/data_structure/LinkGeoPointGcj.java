// Stand-in for the fused-location kit's data classes (outside code, not served by a registry): the fields its callers use.
package com.didi.flp.data_structure;

/** A shape point of a road link, offset to the GCJ-02 system. */
public class LinkGeoPointGcj {
    public double lon;
    public double lat;
}
