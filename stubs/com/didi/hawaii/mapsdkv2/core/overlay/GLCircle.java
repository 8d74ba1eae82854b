/*
 * Stand-in for the map engine's GL renderer (a renderer, not served by any registry): a circle and its option.
 */
package com.didi.hawaii.mapsdkv2.core.overlay;

public class GLCircle {

    public static class Option extends com.didi.hawaii.mapsdkv2.core.GLView.Option {
        private int fillColor;
        private int strokeColor;
        private float strokeWidth;
        private com.didi.map.outer.model.LatLng center;
        private float radius;

        public void setFillColor(int fillColor) {
            this.fillColor = fillColor;
        }

        public void setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
        }

        public void setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
        }

        public void setCenter(com.didi.map.outer.model.LatLng center) {
            this.center = center;
        }

        public void setRadius(float radius) {
            this.radius = radius;
        }
    }
}
