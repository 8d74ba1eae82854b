// Stand-in for the fused-location kit's data classes (outside code, not served by a registry): the fields its callers use.
package com.didi.flp.data_structure;

/** A shape point of a road link, in WGS-84. */
public class LinkGeoPoint {
    public double lon;
    public double lat;
}
