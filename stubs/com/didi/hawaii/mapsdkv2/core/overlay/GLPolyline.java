/*
 * Stand-in for the map engine's GL renderer (a renderer, not served by any registry): a polyline, its option and its coloured points.
 */
package com.didi.hawaii.mapsdkv2.core.overlay;

public class GLPolyline {

    /** A point of the line with its own colour. */
    public static class Point {
        public final com.didi.map.outer.model.LatLng latLng;
        public final int color;

        public Point(com.didi.map.outer.model.LatLng latLng, int color) {
            this.latLng = latLng;
            this.color = color;
        }
    }

    public static class Option extends com.didi.hawaii.mapsdkv2.core.GLView.Option {
        private java.util.List<Point> points;
        private float width;
        private int color;

        public void setPoints(java.util.List<Point> points) {
            this.points = points;
        }

        /** The points, all in the line's colour. */
        public void setPoints(com.didi.map.outer.model.LatLng[] latLngs) {
            java.util.List<Point> list = new java.util.ArrayList<>();
            if (latLngs != null) {
                for (com.didi.map.outer.model.LatLng latLng : latLngs) {
                    list.add(new Point(latLng, color));
                }
            }
            this.points = list;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }
}
