/*
 * Null-guarded front for an OverlayController: each method forwards when a controller was supplied
 * and otherwise does nothing, with addOverlay then returning null instead of an OverlayWrapper.
 */
package com.didi.common.map.model.hundredthirtysixqveafzck;

import com.didi.common.map.model.LatLng;

import java.util.List;

public class ShapeHolder {
    private OverlayController shape;

    public ShapeHolder(OverlayController shape) {
        this.shape = shape;
    }

    public OverlayWrapper addOverlay(OverlayOptions options) {
        if (shape != null) {
            return shape.addOverlay(options);
        }
        return null;
    }

    public void setPoints(List<LatLng> points) {
        if (shape != null) {
            shape.setPoints(points);
        }
    }

    public void clear() {
        if (shape != null) {
            shape.clear();
        }
    }

    public void remove() {
        if (shape != null) {
            shape.remove();
        }
    }
}
