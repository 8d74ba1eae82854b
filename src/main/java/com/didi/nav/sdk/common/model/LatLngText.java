/*
 * Pairs a map coordinate with a label and a detail string; all three are fixed once at
 * construction and can only be read back afterwards.
 */
package com.didi.nav.sdk.common.model;

import com.didi.map.outer.model.LatLng;

public class LatLngText {

    private final LatLng latLng;
    private final String label;
    private final String detail;

    public LatLngText(LatLng latLng, String label, String detail) {
        this.latLng = latLng;
        this.label = label;
        this.detail = detail;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getLabel() {
        return label;
    }

    public String getDetail() {
        return detail;
    }
}
