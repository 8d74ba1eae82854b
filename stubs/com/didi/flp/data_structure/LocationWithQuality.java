// Stand-in for the fused-location kit's data classes (outside code, not served by a registry): the fields its callers use.
package com.didi.flp.data_structure;

/** A position with the bearing that its quality is judged on. */
public class LocationWithQuality {
    public double lon;
    public double lat;
    public float bearing;
}
