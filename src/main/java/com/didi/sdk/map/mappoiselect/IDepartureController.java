/*
 * The departure-pin kit's controller contract: what a
 * page asks of the pick-up pin.
 */
package com.didi.sdk.map.mappoiselect;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;
import com.didi.sdk.map.mappoiselect.bubble.DepartureBubble;
import com.didi.sdk.map.mappoiselect.model.DepartureLocationInfo;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.StationFencePoi;
import com.sdk.poibase.model.poi.StationV2FunctionArea;
import com.sdk.poibase.model.poi.StationV2FunctionAreaList;

public interface IDepartureController {

    void start();

    boolean isStarted();

    void onPause();

    void reset();

    void destroy();

    void setShowLoading(boolean showLoading);

    void setCallerInfo(String callerId, String extendParam);

    void setRefreshCache(boolean refreshCache);

    void addDepartureListener(DepartureController.DepartureListener listener);

    void removeDepartureListener(DepartureController.DepartureListener listener);

    void setCallback(DepartureController.Callback callback);

    /** Who the pin's events are reported for: the page's scene, its entrance and caller. */
    void setTrackParamProvider(com.didi.sdk.map.mappoiselect.tracking.DepartureTracker.ParamProvider provider);

    void updateLocation(DepartureLocationInfo location);

    void setDepartureLocation(LatLng latLng, String fromName, Padding padding, boolean byDrag,
            boolean isCameraChange, boolean animate, float zoomLevel);

    void refresh();

    void setPinEnabled(boolean enabled);

    /** Shows or hides the bubbles over the pin. */
    void setBubbleVisible(boolean visible);

    DepartureBubble findBubble(Class bubbleClass);

    void showStationFence(StationFencePoi stationPoi, Padding padding, float zoomLevel);

    void showFunctionArea(StationV2FunctionAreaList list, StationV2FunctionArea function,
            Padding padding, float zoomLevel);

    void clearFunctionArea();

    void setSugRecPoi(RpcPoi sugRecPoi);

    void setPinOperation(String operation);
}
