package com.didi.sdk.foundation.map.xmaprouter.data;

import android.view.View;

import com.didi.map.outer.model.LatLng;

/** A fence to draw: its area, its optional marker with the views it shows, and its colours. */
public class FenceData {
    public Fence fence;
    public MarkerInfo markerInfo;
    public Style style;
    /** The marker's view while the fence is not selected. */
    public View infoView;
    /** The marker's view while the fence is selected. */
    public View anchorView;

    /** The fence's area: its outline as "lng,lat#lng,lat#..." with its ids and drawing order. */
    public static class Fence {
        public String fenceId;
        public String taskUid;
        public String extendInfo;
        public int priority;
        public String points;
        public int zIndex;
    }

    /** Where the fence's marker stands and its drawing order. */
    public static class MarkerInfo {
        public LatLng position;
        public int zIndex;
    }

    /** Colours as "#AARRGGBB" strings and stroke widths (px), normal and selected. */
    public static class Style {
        public String fillColor;
        public String strokeColor;
        public int strokeWidth;
        public String selectedFillColor;
        public String selectedStrokeColor;
        public int selectedStrokeWidth;
    }
}
