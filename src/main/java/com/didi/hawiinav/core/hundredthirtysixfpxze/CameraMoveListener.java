/*
 * Declares one callback that receives two int levels, a coordinate offset and a boolean named
 * hasOffset.
 */
package com.didi.hawiinav.core.hundredthirtysixfpxze;

import com.didi.map.outer.model.LatLng;

public interface CameraMoveListener {
    void onCameraMove(int ngLevel, int screenLevel, LatLng coordinateOffset, boolean hasOffset);
}
