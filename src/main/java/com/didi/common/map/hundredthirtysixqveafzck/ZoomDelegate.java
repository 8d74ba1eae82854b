package com.didi.common.map.hundredthirtysixqveafzck;

import com.didi.common.map.element.MapElement;
import com.didi.common.map.model.throwable.MapNotExistApiException;

/**
 * Element whose zoom level can be set.
 */
public interface ZoomDelegate extends MapElement {
    /**
     * Same signature as setZoom in MapDelegate and the float overload in CameraDelegate.
     */
    public void setZoom(float zoomLevel) throws MapNotExistApiException;
}
