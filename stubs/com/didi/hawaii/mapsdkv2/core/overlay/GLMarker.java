/*
 * Stand-in for the map engine's GL renderer (a renderer, not served by any registry): a marker and its option.
 */
package com.didi.hawaii.mapsdkv2.core.overlay;

public class GLMarker {

    public static class Option extends com.didi.hawaii.mapsdkv2.core.GLView.Option {
        private boolean avoidAnnotation;
        private boolean clockwise;
        private boolean flat;
        private double longitude;
        private double latitude;
        private float anchorU;
        private float anchorV;
        private float rotateAngle;
        private float scaleX;
        private float scaleY;
        private float offsetX;
        private float offsetY;
        private boolean noDistanceScale;
        private int collisionType;
        private int priority;
        private com.didi.hawaii.mapsdkv2.core.Texture texture;
        private boolean bestViewInclude;
        private int infoWindowZIndex;
        private boolean btnView;
        private com.didi.map.outer.model.RenderOrder renderOrder;

        public void setAvoidAnnotation(boolean avoidAnnotation) {
            this.avoidAnnotation = avoidAnnotation;
        }

        public void setClockwise(boolean clockwise) {
            this.clockwise = clockwise;
        }

        public void setFlat(boolean flat) {
            this.flat = flat;
        }

        public void setPosition(double longitude, double latitude) {
            this.longitude = longitude;
            this.latitude = latitude;
        }

        public void setAnchor(float anchorU, float anchorV) {
            this.anchorU = anchorU;
            this.anchorV = anchorV;
        }

        public void setRotateAngle(float rotateAngle) {
            this.rotateAngle = rotateAngle;
        }

        public void setScale(float scaleX, float scaleY) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }

        public void setOffset(float offsetX, float offsetY) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }

        public void setNoDistanceScale(boolean noDistanceScale) {
            this.noDistanceScale = noDistanceScale;
        }

        public void setCollisionType(int collisionType) {
            this.collisionType = collisionType;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setTexture(com.didi.hawaii.mapsdkv2.core.Texture texture) {
            this.texture = texture;
        }

        public void setBestViewInclude(boolean bestViewInclude) {
            this.bestViewInclude = bestViewInclude;
        }

        public void setInfoWindowZIndex(int infoWindowZIndex) {
            this.infoWindowZIndex = infoWindowZIndex;
        }

        public void setBtnView(boolean btnView) {
            this.btnView = btnView;
        }

        public void setRenderOrder(com.didi.map.outer.model.RenderOrder renderOrder) {
            this.renderOrder = renderOrder;
        }
    }
}
