/*
 * Plain stand-in for the departure-pin kit's controller (outside code over map drawing and the
 * start-point service, neither of which is here). It keeps what the page gives it and draws
 * nothing: a departure set with a name becomes the pin's address, one without a name finds none
 * (no start-point service), and refresh hands the current address on again.
 */
package com.didi.sdk.map.mappoiselect;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;
import com.didi.sdk.map.mappoiselect.bubble.DepartureBubble;
import com.didi.sdk.map.mappoiselect.extra.IDepartureParamModel;
import com.didi.sdk.map.mappoiselect.model.DepartureAddress;
import com.didi.sdk.map.mappoiselect.model.DepartureLocationInfo;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.poi.StationFencePoi;
import com.sdk.poibase.model.poi.StationV2FunctionArea;
import com.sdk.poibase.model.poi.StationV2FunctionAreaList;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DepartureController implements IDepartureController {

    /** Hears the pin's address: loading at a point, found, refreshed, or not found. */
    public interface DepartureListener {
        void onDepartureLoading(LatLng latLng, String cityId);

        void onDepartureAddressChanged(DepartureAddress departureAddress);

        void onFetchAddressFailed(LatLng pinLoc);

        void onDepartureAddressRefreshed(DepartureAddress departureAddress);
    }

    /** Hears the park lines the pin's place asks to draw or clear. */
    public interface DeparturePoiListener {
        void onPoiParkLine(RpcPoi poi);

        void onParkLineClear();
    }

    /** The page's callback; no caller names its members. */
    public interface Callback {
    }

    private static volatile boolean clickedMarker;

    private final IDepartureParamModel paramModel;
    private final List<DepartureListener> listeners = new CopyOnWriteArrayList<>();
    private Callback callback;
    private boolean started;
    private boolean showLoading = true;
    private boolean refreshCache;
    private boolean pinEnabled = true;
    private String callerId;
    private String extendParam;
    private String pinOperation;
    private RpcPoi sugRecPoi;
    private DepartureLocationInfo location;
    private LatLng departureLatLng;
    private Padding padding;
    private float zoomLevel;
    private DepartureAddress address;

    public DepartureController(IDepartureParamModel paramModel) {
        this.paramModel = paramModel;
    }

    /** Whether the pin last moved because a recommended-point marker was tapped. */
    public static void setClickedMarker(boolean clicked) {
        clickedMarker = clicked;
    }

    @Override
    public void start() {
        started = true;
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void reset() {
        address = null;
        departureLatLng = null;
        sugRecPoi = null;
        pinOperation = null;
    }

    @Override
    public void destroy() {
        started = false;
        listeners.clear();
        callback = null;
        reset();
    }

    @Override
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    @Override
    public void setCallerInfo(String callerId, String extendParam) {
        this.callerId = callerId;
        this.extendParam = extendParam;
    }

    @Override
    public void setRefreshCache(boolean refreshCache) {
        this.refreshCache = refreshCache;
    }

    @Override
    public void addDepartureListener(DepartureListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeDepartureListener(DepartureListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void updateLocation(DepartureLocationInfo location) {
        this.location = location;
    }

    @Override
    public void setDepartureLocation(LatLng latLng, String fromName, Padding padding, boolean byDrag,
            boolean isCameraChange, boolean animate, float zoomLevel) {
        if (!pinEnabled || latLng == null) {
            return;
        }
        started = true;
        this.departureLatLng = latLng;
        this.padding = padding;
        this.zoomLevel = zoomLevel;
        for (DepartureListener listener : listeners) {
            listener.onDepartureLoading(latLng, null);
        }
        if (fromName == null || fromName.isEmpty()) {
            address = null;
            for (DepartureListener listener : listeners) {
                listener.onFetchAddressFailed(latLng);
            }
            return;
        }
        RpcPoi poi = new RpcPoi();
        poi.base_info = new RpcPoiBaseInfo();
        poi.base_info.lat = latLng.latitude;
        poi.base_info.lng = latLng.longitude;
        poi.base_info.displayname = fromName;
        address = new DepartureAddress(poi, false, fromName);
        for (DepartureListener listener : listeners) {
            listener.onDepartureAddressChanged(address);
        }
    }

    @Override
    public void refresh() {
        if (address == null) {
            return;
        }
        for (DepartureListener listener : listeners) {
            listener.onDepartureAddressRefreshed(address);
        }
    }

    @Override
    public void setPinEnabled(boolean enabled) {
        this.pinEnabled = enabled;
    }

    @Override
    public DepartureBubble findBubble(Class bubbleClass) {
        return null;
    }

    @Override
    public void showStationFence(StationFencePoi stationPoi, Padding padding, float zoomLevel) {
        this.padding = padding;
        this.zoomLevel = zoomLevel;
    }

    @Override
    public void showFunctionArea(StationV2FunctionAreaList list, StationV2FunctionArea function,
            Padding padding, float zoomLevel) {
        this.padding = padding;
        this.zoomLevel = zoomLevel;
    }

    @Override
    public void clearFunctionArea() {
    }

    @Override
    public void setSugRecPoi(RpcPoi sugRecPoi) {
        this.sugRecPoi = sugRecPoi;
    }

    @Override
    public void setPinOperation(String operation) {
        this.pinOperation = operation;
    }
}
