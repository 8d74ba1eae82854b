/*
 * Stand-in for the map engine's GL renderer (a renderer, not served by any registry): a traffic line and its option.
 */
package com.didi.hawaii.mapsdkv2.core.overlay;

public class GLTraffic {

    public static class Option extends com.didi.hawaii.mapsdkv2.core.GLView.Option {
        private com.didi.map.outer.model.LatLng[] points;
        private int[] colors;
        private int[] colorIndexes;
        private float width;
        private boolean arrow;

        public void setPoints(com.didi.map.outer.model.LatLng[] points) {
            this.points = points;
        }

        public void setColors(int[] colors) {
            this.colors = colors;
        }

        public void setColorIndexes(int[] colorIndexes) {
            this.colorIndexes = colorIndexes;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public void setArrow(boolean arrow) {
            this.arrow = arrow;
        }
    }
}
