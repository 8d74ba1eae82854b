/*
 * Stand-in for the map engine's GL renderer (a renderer, not served by any registry): a collision stub and its option.
 */
package com.didi.hawaii.mapsdkv2.core.overlay;

public class CollisionStub {

    public static class Option extends com.didi.hawaii.mapsdkv2.core.GLView.Option {
        private int collisionType;
        private int priority;
        private int type;
        private android.graphics.Rect screenBound;

        public void setCollisionType(int collisionType) {
            this.collisionType = collisionType;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setScreenBound(android.graphics.Rect screenBound) {
            this.screenBound = screenBound;
        }
    }
}
