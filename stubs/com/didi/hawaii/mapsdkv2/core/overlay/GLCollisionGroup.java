/*
 * Stand-in for the map engine's GL renderer (a renderer, not served by any registry): a collision group and its option.
 */
package com.didi.hawaii.mapsdkv2.core.overlay;

public class GLCollisionGroup {

    public static class Option extends com.didi.hawaii.mapsdkv2.core.GLView.Option {
        private android.graphics.Rect screenPadding;

        public void setScreenPadding(android.graphics.Rect screenPadding) {
            this.screenPadding = screenPadding;
        }
    }
}
