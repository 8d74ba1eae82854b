package com.didi.common.map.model.hundredthirtysixqveafzck;

import com.didi.common.map.model.LatLng;

import java.util.List;

/**
 * What a shape holder forwards to: adds overlays and sets, clears or removes the shape's points.
 */
public interface OverlayController {
    OverlayWrapper addOverlay(OverlayOptions options);

    void setPoints(List<LatLng> points);

    void clear();

    void remove();
}
