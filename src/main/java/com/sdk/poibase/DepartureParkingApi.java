package com.sdk.poibase;

import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.parkline.ParkLineInfo;
import com.sdk.poibase.model.parkline.ParkLineParam;

/**
 * Asks for the park line of a departure: the parking area, its guide line and the icon shown at it.
 */
public interface DepartureParkingApi {
    void fetchParkLine(ParkLineParam param, ResultCallback<ParkLineInfo> callback);
}
