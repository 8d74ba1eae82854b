/*
 * Stand-in for the map engine's GL renderer (a renderer, not served by any registry): a bubble and its option.
 */
package com.didi.hawaii.mapsdkv2.core.overlay;

public class GLBubble {

    public static class Option extends com.didi.hawaii.mapsdkv2.core.GLView.Option {
        private com.didi.map.outer.model.LatLng position;
        private int width;
        private int height;
        private int priority;

        public void setPosition(com.didi.map.outer.model.LatLng position) {
            this.position = position;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }
    }
}
