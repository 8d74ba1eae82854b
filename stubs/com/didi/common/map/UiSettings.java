/*
 * Map renderer stand-in (outside code): the map's settings that the pages set, here the zoom and
 * scale limits, which the stand-in map keeps its camera within; the gestures, compass, logo and
 * padding the pages set are kept as set.
 */
package com.didi.common.map;

public class UiSettings {
    private int maxZoomLevel;
    private int minZoomLevel;
    private int maxScaleLevel;
    private int minScaleLevel;

    public void setMaxZoomLevel(int level) {
        maxZoomLevel = level;
    }

    public void setMinZoomLevel(int level) {
        minZoomLevel = level;
    }

    public void setMaxScaleLevel(int level) {
        maxScaleLevel = level;
    }

    public void setMinScaleLevel(int level) {
        minScaleLevel = level;
    }

    private boolean zoomGesturesEnabled = true;
    private boolean compassEnabled = true;
    private int logoPosition;
    private int logoMarginLeft;
    private int logoMarginBottom;
    private int paddingBottom;

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setLogoPosition(int position) {
        logoPosition = position;
    }

    public void setLogoMarginLeft(int margin) {
        logoMarginLeft = margin;
    }

    public void setLogoMarginBottom(int margin) {
        logoMarginBottom = margin;
    }

    public void setPaddingBottom(int padding) {
        paddingBottom = padding;
    }

    /** The bottom padding of the map's controls. */
    public void setPadding(int bottom) {
        paddingBottom = bottom;
    }

    public int getMaxZoomLevel() {
        return maxZoomLevel;
    }

    public int getMinZoomLevel() {
        return minZoomLevel;
    }

    /** The zoom within the limits set (0 is no limit). */
    double limitZoom(double zoom) {
        if (maxZoomLevel > 0 && zoom > maxZoomLevel) {
            return maxZoomLevel;
        }
        if (minZoomLevel > 0 && zoom < minZoomLevel) {
            return minZoomLevel;
        }
        return zoom;
    }
}
