package com.didi.nav.sdk.common.model;

import com.didi.map.outer.model.LatLng;

/** A way point as its marker shows it: where, its name and address, and the marker type. */
public class NavPointItem {
    public LatLng latLng;
    public String name;
    public String address;
    public int type;
}
