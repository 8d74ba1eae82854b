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

    /** A cell of the heat map: its outline and its fill colour with the colour's transparency. */
    public static class HeatCell {
        public java.util.List<HeatLatLng> vertex;
        public String color;
        public double transparency;
    }

    /** A corner of a heat cell. */
    public static class HeatLatLng {
        public double lat;
        public double lng;
    }

    /** A recommended place for the driver: its name, where it is and the dispatch it belongs to. */
    public static class RecommendPoint {
        public String name;
        public GeoPoint geoPoint;
        public String dispatchId;
    }

    /** A place on the map. */
    public static class GeoPoint {
        public double latitude;
        public double longitude;
    }

    /** A recommended fence: its ids, the label shown at its centre and its outline. */
    public static class RecommendFence {
        public String fenceID;
        public String taskUuid;
        public String description;
        public GeoPoint centerPoint;
        public java.util.List<com.didi.map.outer.model.LatLng> fenceVertexList;
    }
}
