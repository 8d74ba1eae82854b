/*
 * Declares callbacks for a selected location with its source, and for a POI click.
 */
package com.didi.sdk.map.common.departure.poi;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.BaseCallback;

public interface PoiCallback extends BaseCallback {
    void onLocationSelected(LatLng latLng, String source);

    void onPoiClick(String text, LatLng latLng, String type);
}
