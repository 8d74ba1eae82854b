package com.didi.common.map.hundredthirtysixqveafzck;

import com.didi.common.map.element.MapElement;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.PolylineOptions;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

/**
 * Adds only line-specific setters; id, visibility and z-index come from MapElement. Every setter
 * here declares MapNotExistApiException.
 */
public interface PolylineDelegate extends MapElement {
    /**
     * Sets the width of this polyline.
     */
    void setWidth(int width) throws MapNotExistApiException;

    /**
     * Sets the line color of this polyline.
     */
    void setColor(int color) throws MapNotExistApiException;

    /**
     * Set attributes from options for this Polyline.
     */
    void setOptions(PolylineOptions options) throws MapNotExistApiException;

    /**
     * Sets the ordered list of points describing the polyline vertices.
     */
    void setPoints(List<LatLng> points) throws MapNotExistApiException;

    /**
     * Sets a value to dash line between points on this polyline.
     */
    void setDashSize(int dashSize) throws MapNotExistApiException;
}
