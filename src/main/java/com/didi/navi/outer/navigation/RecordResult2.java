package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;

/** The navigation kit's space-time safety prompt: where it shows and with which icon. */
public class RecordResult2 {
    public LatLng position;
    public String iconName;
    public String showInfo;
    public int side;
}
