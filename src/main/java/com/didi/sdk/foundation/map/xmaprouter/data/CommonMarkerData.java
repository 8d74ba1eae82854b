package com.didi.sdk.foundation.map.xmaprouter.data;

import android.view.View;

import com.didi.map.outer.model.LatLng;

/** A marker to show on the map: where and what it is, and its views when normal and highlighted. */
public class CommonMarkerData {
    public MarkerInfo markerInfo;
    public View normalView;
    public View highlightView;

    public static class MarkerInfo {
        public LatLng position;
        /** Tells markers at one place apart. */
        public String key;
        public String type;
        public int zIndex;
    }
}
