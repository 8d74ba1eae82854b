/*
 * Stand-in for the map engine's GL renderer (a renderer, not served by any registry): a road route and its option.
 */
package com.didi.hawaii.mapsdkv2.core.overlay;

public class GLRoute {

    public static class Option extends com.didi.hawaii.mapsdkv2.core.GLView.Option {
        private boolean arrow;
        private boolean dottedLine;
        private com.didi.map.outer.model.LatLng[] originalPoints;
        private com.didi.map.outer.model.LatLng[] points;
        private float width;
        private float borderWidth;
        private int borderColor;
        private boolean roadNameVisible;
        private int lineType;
        private int level;
        private int[] startNums;
        private int[] colorIndexes;
        private com.didi.hawaii.mapsdkv2.core.Texture texture;
        private long routeId;
        private int routeType;
        private com.didi.hawaii.mapsdkv2.core.RouteName[] routeNames;

        public void setArrow(boolean arrow) {
            this.arrow = arrow;
        }

        public void setDottedLine(boolean dottedLine) {
            this.dottedLine = dottedLine;
        }

        public void setOriginalPoints(com.didi.map.outer.model.LatLng[] originalPoints) {
            this.originalPoints = originalPoints;
        }

        public void setPoints(com.didi.map.outer.model.LatLng[] points) {
            this.points = points;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public void setBorderWidth(float borderWidth) {
            this.borderWidth = borderWidth;
        }

        public void setBorderColor(int borderColor) {
            this.borderColor = borderColor;
        }

        public void setRoadNameVisible(boolean roadNameVisible) {
            this.roadNameVisible = roadNameVisible;
        }

        public void setLineType(int lineType) {
            this.lineType = lineType;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setColors(int[] startNums, int[] colorIndexes, com.didi.hawaii.mapsdkv2.core.Texture texture) {
            this.startNums = startNums;
            this.colorIndexes = colorIndexes;
            this.texture = texture;
        }

        public void setRouteId(long routeId) {
            this.routeId = routeId;
        }

        public void setRouteType(int routeType) {
            this.routeType = routeType;
        }

        public void setRouteNames(com.didi.hawaii.mapsdkv2.core.RouteName[] routeNames) {
            this.routeNames = routeNames;
        }
    }
}
