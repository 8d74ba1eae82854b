/*
 * Stand-in for the map engine's GL renderer (a renderer, not served by any registry): a collision marker and its option (textures, the route stretch it keeps to, its show and hide animation).
 */
package com.didi.hawaii.mapsdkv2.core.overlay;

public class GLCollisionMarker {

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
        private int type;
        private int groupId;
        private boolean infoWindowCollied;
        private RouteSection routeSection;
        private com.didi.hawaii.mapsdkv2.jni.MapVisibleChangeAnimateAttrs animateAttrs;
        private java.util.List<com.didi.hawaii.mapsdkv2.core.BaseTexture> textures;

        /** The stretch of a route the marker keeps to. */
        public static class RouteSection {
            public java.util.List<com.didi.map.outer.model.LatLng> routePoints;
            public int[] startNums;
            public int[] endNums;
            public long routeId;
            public int count;
        }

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

        public void setType(int type) {
            this.type = type;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public void setInfoWindowCollied(boolean infoWindowCollied) {
            this.infoWindowCollied = infoWindowCollied;
        }

        public void setRouteSection(RouteSection routeSection) {
            this.routeSection = routeSection;
        }

        public void setAnimateAttrs(com.didi.hawaii.mapsdkv2.jni.MapVisibleChangeAnimateAttrs animateAttrs) {
            this.animateAttrs = animateAttrs;
        }

        public void setTextures(java.util.List<com.didi.hawaii.mapsdkv2.core.BaseTexture> textures) {
            this.textures = textures;
        }
    }
}
