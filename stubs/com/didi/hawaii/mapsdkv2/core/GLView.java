/*
 * Stand-in for the map engine's GL renderer (a renderer, not served by any registry): a view on the GL map and
 * the option it is built from, which keeps what it is set.
 */
package com.didi.hawaii.mapsdkv2.core;

public class GLView {

    public static class Option {
        private float alpha = 1f;
        private boolean visible = true;
        private int zIndex;
        private boolean clickable;

        public void setAlpha(float alpha) {
            this.alpha = alpha;
        }

        public float getAlpha() {
            return alpha;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setZIndex(int zIndex) {
            this.zIndex = zIndex;
        }

        public int getZIndex() {
            return zIndex;
        }

        public void setClickable(boolean clickable) {
            this.clickable = clickable;
        }

        public boolean isClickable() {
            return clickable;
        }
    }
}
