package com.didi.sdk.map.common.base.model;

import com.didi.common.map.model.LatLng;

/** The point a destination look-up asks about, and the address the pin shows for it while it loads. */
public class DestinationParams extends SearchParam {
    public final LatLng latLng;
    public final String address;

    public DestinationParams(LatLng latLng, String address) {
        super(latLng);
        this.latLng = latLng;
        this.address = address;
    }
}
