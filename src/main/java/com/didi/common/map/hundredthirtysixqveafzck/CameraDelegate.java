/*
 * Declares camera controls for a map element: bottom padding, center, zoom as float, double or int
 * level, and bounds; each may throw MapNotExistApiException.
 */
package com.didi.common.map.hundredthirtysixqveafzck;

import com.didi.common.map.element.MapElement;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.LatLngBounds;
import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface CameraDelegate extends MapElement {
    public void setPadding(int bottomPadding) throws MapNotExistApiException;

    public void setCenter(LatLng latLng) throws MapNotExistApiException;

    /**
     * An int argument such as setZoom(15) widens to this float overload, not to setZoomLevel(int).
     */
    public void setZoom(float zoomLevel) throws MapNotExistApiException;

    public void setZoom(double zoomLevel) throws MapNotExistApiException;

    public void setZoomLevel(int level) throws MapNotExistApiException;

    public void setBounds(LatLngBounds latLngBounds) throws MapNotExistApiException;
}
