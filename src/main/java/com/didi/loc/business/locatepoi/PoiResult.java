package com.didi.loc.business.locatepoi;

import com.sdk.poibase.model.poi.ReverseStationsInfo;

/**
 * One locate's outcome: the stations (error code 0), or the error code.
 */
public class PoiResult {
    public final int errorCode;
    public final ReverseStationsInfo stations;

    public PoiResult(int errorCode, ReverseStationsInfo stations) {
        this.errorCode = errorCode;
        this.stations = stations;
    }
}
