/*
 * Declares a map element configured with a CameraUpdate and a long duration; both setters may
 * throw MapNotExistApiException.
 */
package com.didi.common.map.hundredthirtysixqveafzck;

import com.didi.common.map.element.MapElement;
import com.didi.common.map.model.CameraUpdate;
import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface MapAnimator extends MapElement {
    public void setCameraUpdate(CameraUpdate cameraUpdate) throws MapNotExistApiException;

    public void setDuration(long duration) throws MapNotExistApiException;
}
