package com.didi.map.outer.model;

import com.didi.map.base.RouteSectionWithName;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the map engine's line settings: kept as set and read back. */
public class PolylineOptions {
    private static String defaultTexture;
    private static String defaultArrowTexture;

    public List<RouteSectionWithName> routeSectionNames = new ArrayList<>();
    private List<LatLng> points = new ArrayList<>();
    private List<LatLng> originalPoints;
    private int[][] colors;
    private float width;
    private float borderWidth;
    private int borderColor;
    private int color;
    private int colorCount;
    private float zIndex;
    private float alpha = 1f;
    private int lineType;
    private int level;
    private long routeId;
    private int routeType;
    private String texture;
    private String arrowTexture;
    private BitmapDescriptor colorTexture;
    private boolean arrow;
    private boolean clickable;
    private boolean road;
    private boolean visible = true;
    private boolean dottedLine;
    private boolean roadNameVisible;

    public static void setDefaultTexture(String name) {
        defaultTexture = name;
    }

    public static void setDefaultArrowTexture(String name) {
        defaultArrowTexture = name;
    }

    public PolylineOptions points(List<LatLng> points) {
        this.points = points == null ? new ArrayList<>() : new ArrayList<>(points);
        if (originalPoints == null) {
            originalPoints = this.points;
        }
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /** Section colours: colors[i] holds from point indexes[i]. */
    public PolylineOptions colors(int[] colors, int[] indexes) {
        this.colors = new int[][]{colors, indexes};
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolylineOptions texture(String texture, String arrowTexture, int colorCount) {
        this.texture = texture;
        this.arrowTexture = arrowTexture;
        this.colorCount = colorCount;
        return this;
    }

    public PolylineOptions arrow(boolean arrow) {
        this.arrow = arrow;
        return this;
    }

    public PolylineOptions borderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public PolylineOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public PolylineOptions road(boolean road) {
        this.road = road;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public List<LatLng> getOriginalPoints() {
        return originalPoints;
    }

    public int[][] getColors() {
        return colors;
    }

    public int[][] getColorData() {
        return colors;
    }

    public float getWidth() {
        return width;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getColor() {
        return color;
    }

    public int getColorCount() {
        return colorCount;
    }

    public BitmapDescriptor getColorTexture() {
        return colorTexture;
    }

    public float getZIndex() {
        return zIndex;
    }

    public float getAlpha() {
        return alpha;
    }

    public int getLineType() {
        return lineType;
    }

    public int getLevel() {
        return level;
    }

    public long getRouteId() {
        return routeId;
    }

    public int getRouteType() {
        return routeType;
    }

    public boolean isArrow() {
        return arrow;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isRoad() {
        return road;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isDottedLine() {
        return dottedLine;
    }

    public boolean isRoadNameVisible() {
        return roadNameVisible;
    }

    /** The line type (1 a dotted line). */
    public PolylineOptions lineType(int lineType) {
        this.lineType = lineType;
        this.dottedLine = lineType == 1;
        return this;
    }
}
