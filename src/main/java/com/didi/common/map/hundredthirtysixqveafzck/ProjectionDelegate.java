/*
 * Declares conversions between geographic and screen positions: LatLng to PointF and back, a
 * distance in meters to another double, and the current ProjectionInfo; all may throw
 * MapNotExistApiException.
 */
package com.didi.common.map.hundredthirtysixqveafzck;

import android.graphics.PointF;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.ProjectionInfo;
import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface ProjectionDelegate extends DelegateBase {

    double convertDistance(double meter) throws MapNotExistApiException;

    PointF toScreenLocation(LatLng latlng) throws MapNotExistApiException;

    LatLng fromScreenLocation(PointF point) throws MapNotExistApiException;

    ProjectionInfo getProjection() throws MapNotExistApiException;
}
