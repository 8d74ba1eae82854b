package com.didi.loc.business.locatepoi;

import com.sdk.poibase.model.poi.ReverseStationsInfo;

/**
 * Receives the stations around the current location, or the code of why there are none.
 */
public interface PoiCallback {
    void onPoiSuccess(ReverseStationsInfo info);

    void onPoiError(int errorCode);
}
