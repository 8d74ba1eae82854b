/*
 * Stand-in for the map engine's GL renderer (a renderer, not served by any registry): a plain polygon and its option.
 */
package com.didi.hawaii.mapsdkv2.core.overlay;

public class SimplePolygon {

    public static class Option extends com.didi.hawaii.mapsdkv2.core.GLView.Option {
        private java.util.List<com.didi.map.outer.model.LatLng> points;

        public void setPoints(java.util.List<com.didi.map.outer.model.LatLng> points) {
            this.points = points;
        }
    }
}
