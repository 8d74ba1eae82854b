package com.didi.sdk.map.mappoiselect;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.didi.sdk.map.common.base.model.CoordinateInfo;
import com.didi.sdk.map.common.base.model.MapHost;
import com.didi.sdk.map.common.base.util.MapConstants;
import com.didi.sdk.map.common.departure.callback.AddressChangeListener;
import com.didi.sdk.map.common.hundredthirtysixfpxze.DepartureLocationStore;
import com.didi.sdk.map.mappoiselect.bubble.DepartureBubble;
import com.didi.sdk.map.mappoiselect.extra.IDepartureParamModel;
import com.didi.sdk.map.mappoiselect.model.DepartureAddress;
import com.didi.sdk.map.mappoiselect.model.DepartureLocationInfo;
import com.didi.sdk.map.mappoiselect.tracking.DepartureTracker;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.StationFencePoi;
import com.sdk.poibase.model.poi.StationV2FunctionArea;
import com.sdk.poibase.model.poi.StationV2FunctionAreaList;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The departure pin a page drives: the map's departure pin ({@link com.didi.sdk.map.common.departure.DepartureController})
 * on the page's map, its addresses handed to the page's listeners as departure addresses.
 */
public class DepartureController implements IDepartureController {

    /** Hears the pin's address: loading at a point, found, refreshed, or not found. */
    public interface DepartureListener {
        void onDepartureLoading(LatLng latLng, String cityId);

        void onDepartureAddressChanged(DepartureAddress departureAddress);

        void onFetchAddressFailed(LatLng pinLoc);

        void onDepartureAddressRefreshed(DepartureAddress departureAddress);

        /** The user began to drag the map under the pin; a listener that keeps no drag state ignores it. */
        default void onStartDragging() {
        }
    }

    /** Hears the park lines the pin's place asks to draw or clear. */
    public interface DeparturePoiListener {
        void onPoiParkLine(RpcPoi poi);

        void onParkLineClear();
    }

    /** The page's callback; no caller names its members. */
    public interface Callback {
    }

    static final String MODE = "departure_mode";

    private static volatile boolean clickedMarker;

    private final IDepartureParamModel paramModel;
    private final com.didi.sdk.map.common.departure.DepartureController pin;
    private final List<DepartureListener> listeners = new CopyOnWriteArrayList<>();
    private Callback callback;
    private boolean showLoading = true;
    private boolean refreshCache;
    private boolean pinEnabled = true;
    private String callerId;
    private String extendParam;
    private String pinOperation;
    private RpcPoi sugRecPoi;
    private Padding padding;
    private float zoomLevel;
    private DepartureAddress address;
    private DepartureTracker.ParamProvider trackParamProvider;

    public DepartureController(IDepartureParamModel paramModel) {
        this.paramModel = paramModel;
        MapHost host = new MapHost.Builder(paramModel.getContext(), paramModel.getMap(), paramModel.getProductId(),
                paramModel.getAccKey(), MODE)
                .setCallerId(paramModel.getCallerId())
                .setUserId(paramModel.getPassengerId())
                .setToken(paramModel.getToken())
                .setStartPoi(paramModel.getStartPoi())
                .setEndPoi(paramModel.getEndPoi())
                .setAccessKeyId(paramModel.getAccessKeyId())
                .build();
        pin = new com.didi.sdk.map.common.departure.DepartureController(host);
        com.didi.sdk.map.mappoiselect.PoiSelectContext.getInstance().init(paramModel.getContext(), MODE);
        pin.addAddressChangeListener(new PinListener());
    }

    /** Whether the pin last moved because a recommended-point marker was tapped. */
    public static void setClickedMarker(boolean clicked) {
        clickedMarker = clicked;
    }

    @Override
    public void start() {
        com.didi.sdk.map.state.MapStateManager.getInstance().setCurrentTag(MODE);
        pin.onShow();
    }

    @Override
    public boolean isStarted() {
        return pin.isStarted();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void reset() {
        address = null;
        sugRecPoi = null;
        pinOperation = null;
    }

    @Override
    public void destroy() {
        pin.onHide();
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
    public void setTrackParamProvider(DepartureTracker.ParamProvider provider) {
        this.trackParamProvider = provider;
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** The user's own location goes with the pin's queries. */
    @Override
    public void updateLocation(DepartureLocationInfo location) {
        if (location == null) {
            return;
        }
        CoordinateInfo info = new CoordinateInfo();
        info.userLat = location.latitude;
        info.userLng = location.longitude;
        info.accuracy = location.accuracy;
        info.provider = location.provider;
        pin.setDepartureParams(info);
    }

    /** Moves the pin to a point (a drag's, or the page's); the pin then finds the point's address. */
    @Override
    public void setDepartureLocation(LatLng latLng, String fromName, Padding padding, boolean byDrag,
            boolean isCameraChange, boolean animate, float zoomLevel) {
        if (!pinEnabled || latLng == null) {
            return;
        }
        this.padding = padding;
        this.zoomLevel = zoomLevel;
        pin.setRequestSrcType(clickedMarker ? MapConstants.recPoi : byDrag ? MapConstants.dragMap : "default");
        pin.changeDepartureLocation(latLng, padding, true, true, animate);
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
        pin.setVisible(enabled);
    }

    @Override
    public void setBubbleVisible(boolean visible) {
        if (pin.getDepartureMarker() != null) {
            pin.getDepartureMarker().getMarkerView().getBubbleLayout().setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public DepartureBubble findBubble(Class bubbleClass) {
        return (DepartureBubble) pin.findBubble(bubbleClass, MODE);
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

    /** The map pin's news, told to the page's listeners. */
    private class PinListener implements AddressChangeListener {
        @Override
        public void onStartDrag() {
            for (DepartureListener listener : listeners) {
                listener.onStartDragging();
            }
        }

        @Override
        public void onLocationLoading(LatLng latLng, String taskId) {
            for (DepartureListener listener : listeners) {
                listener.onDepartureLoading(latLng, null);
            }
        }

        @Override
        public void onCityChanged(CommonAddressResult result) {
        }

        @Override
        public void onAddressChanged(CommonAddressResult result) {
            DepartureAddress changed = new DepartureAddress(result.getPoi(), result.isRecommend(), result.getDisplayName());
            changed.setSubTitle(result.getSubTitle());
            changed.setSource(result.getSource());
            changed.setFenceInfo(result.getFenceInfo());
            changed.recommendPois = DepartureLocationStore.getInstance().getRecStartPoints();
            changed.moveReason = DepartureLocationStore.getInstance().getRequestSrcType();
            address = changed;
            clickedMarker = false;
            // A place the pin settled on after the user's drag is reported for the page that asked.
            if (trackParamProvider != null && MapConstants.dragMap.equals(changed.moveReason)) {
                DepartureTracker.trackMapDragAdsorb(trackParamProvider.getScene(),
                        trackParamProvider.getEntrancePageId(), trackParamProvider.getCallerId(), changed);
            }
            for (DepartureListener listener : listeners) {
                listener.onDepartureAddressChanged(changed);
            }
        }

        @Override
        public void onLatLngChanged(LatLng latLng, String taskId) {
        }

        @Override
        public void onFenceArea(String id, LatLng latLng, String reasonType) {
        }

        @Override
        public void onReverseFailed(LatLng latLng, String taskId) {
            address = null;
            for (DepartureListener listener : listeners) {
                listener.onFetchAddressFailed(latLng);
            }
        }
    }
}
