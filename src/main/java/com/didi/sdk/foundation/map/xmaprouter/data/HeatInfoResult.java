package com.didi.sdk.foundation.map.xmaprouter.data;

/** The heat map request's answer: its parts that the map layers draw. */
public class HeatInfoResult {

    /** A point of interest around the driver, drawn with the normal or selected icon at its place. */
    public static class MarkerPoints {
        public double markerLat;
        public double markerLng;
        public String labelType;
        public String aroundId;
        public String iconNormalUrl;
        public String iconSelectedUrl;
    }
}
