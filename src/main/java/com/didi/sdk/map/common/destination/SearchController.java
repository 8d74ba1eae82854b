/*
 * Ties a destination pin on the map to an address look-up flow and to a set of address listeners.
 * Map gestures enter through onScroll, onCameraChange, onMapIdle and onMapStopMove. At rest the
 * code either snaps the camera to a nearby or fenced place, re-publishes the stored address, or
 * starts a DestinationAbsorbTask tagged with a fresh changeCount. Answers come back as
 * DestinationEvent objects in onReceive, which fan out to listeners on the UI thread. The shared
 * DestinationStore singleton holds the current address, place list, fence, city, request source
 * and drag count. clearMarkers must run before the map callbacks do anything, and refreshMap
 * undoes it.
 */
package com.didi.sdk.map.common.destination;

import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.didi.common.map.Map;
import com.didi.common.map.element.MapElement;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.CameraUpdate;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.LatLngBounds;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.Padding;
import com.didi.common.map.util.CollectionUtil;
import com.didi.sdk.event.DestinationEvent;
import com.didi.sdk.event.EventReceiver;
import com.didi.sdk.log.LoggerFactory;
import com.didi.sdk.map.common.R;
import com.didi.sdk.map.common.base.BaseController;
import com.didi.sdk.map.common.base.MapDisplayUtil;
import com.didi.sdk.map.common.base.hundredthirtysixgazjqjmf.GeoUtils;
import com.didi.sdk.map.common.base.util.MapCameraUtil;
import com.didi.sdk.map.common.base.bubble.Bubble;
import com.didi.sdk.map.common.base.bubble.BubbleManager;
import com.didi.sdk.map.common.base.bubble.CommonPoiSelectBubble;
import com.didi.sdk.map.common.base.drag.DragHandler;
import com.didi.sdk.map.common.base.fence.FenceDrawer;
import com.didi.sdk.map.common.base.marker.PoiMarkerManager;
import com.didi.sdk.map.common.base.marker.MarkerModel;
import com.didi.sdk.map.common.base.model.CityInfo;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;
import com.didi.sdk.map.common.base.model.MapHost;
import com.didi.sdk.map.common.base.util.MapLevelConfig;
import com.didi.sdk.map.common.departure.callback.AddressChangeListener;
import com.didi.sdk.map.common.destination.controller.SearchMapElementController;
import com.didi.sdk.map.common.destination.scale.ScaleIconHelper;
import com.didi.sdk.map.common.hundredthirtysixqveafzck.DestinationStore;
import com.didi.sdk.map.search.SearchSession;
import com.didi.sdk.util.UiThreadHandler;
import com.sdk.poibase.MapLogger;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.poi.FenceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Both the public entry points (MapActions) and the package-private helpers used by the look-up
 * task run through one object, so flags such as started, notifyEnabled and
 * needNotifyAddressByStartDrag are shared by every path below.
 */
public class SearchController extends BaseController implements MapActions {

    protected static String TAG = "hundredthirtysixfpxze";

    /**
     * zoomToFit keeps its computed zoom within 15..19; a level outside this range is replaced by
     * the nearest bound, centred on the given point.
     */
    private static final int MIN_ZOOM_LEVEL = 15;
    private static final int MAX_ZOOM_LEVEL = 19;

    /**
     * The value of DestinationEvent.type when event.data holds a CommonAddressResult, meaning the
     * look-up succeeded.
     */
    public static final int TYPE_ADDRESS = 1;
    /**
     * The value of DestinationEvent.type when event.data holds only a LatLng, meaning the reverse
     * look-up failed for that point.
     */
    public static final int TYPE_LATLNG = 2;

    /**
     * Kept from the latest changeDestinationLocation call.
     */
    private Padding padding;

    /**
     * Created lazily by addDestinationMarker once the map has a nonzero width, and set back to
     * null by hideOverlays; every use checks it for null.
     */
    private HpCommonPoiMarker destinationMarker;

    private ScaleIconHelper scaleIconHelper;

    private LatLng destinationLatLng;

    /**
     * A one-shot mute: while false, the next notifyAddressChanged or notifyAddressFailed is
     * dropped and the flag turns back to true.
     */
    private boolean notifyEnabled = true;

    private View.OnClickListener markerClickListener;

    /**
     * Holds each listener at most once; callbacks walk this list inside Runnables posted to the UI
     * thread.
     */
    private List<AddressChangeListener> addressListeners = new ArrayList<AddressChangeListener>();

    /**
     * Non-null only while applyAdsorbPoi is moving the camera to a place other than the current
     * centre.
     */
    private RpcPoi adsorbPoi = null;

    /**
     * When true and the camera settles on the already-known point, onMapStopMove re-publishes the
     * stored address instead of staying silent; an answered event clears it.
     */
    private boolean needNotifyAddressByStartDrag = false;

    /**
     * Only "drag_map" or "default" (any case) makes isMapReady return true.
     */
    public String moveReason = "";

    /** The operation whose look-up answered last. */
    public String lastOperation;

    /** The park line and recommended park place an answer gives (the destination's route on the map). */
    private final SearchMapElementController routeView;

    /**
     * Lets the look-up task stop the pin animation through getLoadingView without touching
     * destinationMarker directly.
     */
    private final LoadingView loadingView = new LoadingView();

    /**
     * The marker manager starts disabled; the pin itself is not created here but on the first
     * drag, event or hint.
     */
    public SearchController(MapHost mapHost) {
        super(mapHost);
        markerManager.disable();
        this.scaleIconHelper = new ScaleIconHelper(mapHost);
        this.routeView = new SearchMapElementController(mapHost);
    }

    /** The pin's look-up loading. */
    final class LoadingView {
        /** The pin stops bouncing. */
        void hide() {
            if (destinationMarker != null) {
                destinationMarker.stopAnimation();
            }
        }
    }

    LoadingView getLoadingView() {
        return loadingView;
    }

    SearchMapElementController getRouteView() {
        return routeView;
    }

    /** The count of the latest look-up: a task started under another is stale. */
    int getCurrentTaskId() {
        // changeCount is bumped on stop, on each drag start and by each new task, so an id
        // captured by an earlier task no longer matches this value.
        return changeCount.get();
    }

    /** The pin stands at the point being looked up, and the listeners hear it loads there. */
    void updateMarker(LatLng latLng, String address) {
        // The pin only moves if it exists, but listeners hear of the loading either way, tagged
        // with the store's request source.
        if (destinationMarker != null && latLng != null) {
            destinationMarker.getMarker().setPosition(latLng);
        }
        notifyLoadingStart(latLng, DestinationStore.getInstance().getRequestSource());
    }

    @Override
    public void clearMarkers() {
        // Despite its name, this starts the controller. The started flag makes a second call a
        // no-op until refreshMap clears it.
        MapLogger.info(TAG, " start");
        if (started) {
            MapLogger.info(TAG, " has started, ignored!");
            return;
        }
        this.notifyEnabled = true;
        // -1 means no zoom has been recorded yet, so the next refresh treats whatever zoom the map
        // reports as a change.
        this.lastZoom = -1;
        registerMapListeners();
        DestinationStore.getInstance().register(this);
        cityInfo = loadCityInfo(context);

        initState();

        // Set so that the first settle on an unchanged point still pushes the stored address to
        // listeners.
        needNotifyAddressByStartDrag = true;

        started = true;
    }

    private boolean isRecTabHead() {
        return "rec_tab_head".equals(DestinationStore.getInstance().getRequestSource());
    }

    @Override
    public void changeDestinationLocation(final LatLng latLng, String source, Padding padding,
                                          final boolean notifyEnabled, boolean needAnimation, Float zoom) {
        // Moves the camera to latLng when needMoveTo says so. Otherwise, if notifications are on,
        // it re-publishes the current stored address at the camera target so listeners hear an
        // answer without a new look-up.
        MapLogger.info(TAG, "changeDestinationLocation move to %s ", latLng);
        if (latLng == null) {
            return;
        }

        if (!isStarted()) {
            // Starts the controller on demand, so callers may skip an explicit clearMarkers.
            clearMarkers();
        }

        // With the "rec_tab_head" source the pin is created and the drag hint bubble is shown.
        if (isRecTabHead())
            showDragHint();

        this.padding = padding;
        // needSettle is cleared before the move, so the camera change caused here is not handled
        // as a user settle.
        needSettle = false;
        this.notifyEnabled = notifyEnabled;
        this.destinationLatLng = latLng;

        // Checked after the fields above are set, so those values stay in place even when no move
        // happens.
        if (mapHost == null) {
            MapLogger.info(TAG, "changeDestinationLocation mParamConfig is null.");
            return;
        }

        if (needMoveTo(latLng, zoom)) {
            if (null != this.destinationLatLng) {
                // The move will end in onMapStopMove, which then re-publishes the address if the
                // point turns out unchanged.
                needNotifyAddressByStartDrag = true;
                animateToLatLng(new LatLng(this.destinationLatLng.latitude, this.destinationLatLng.longitude), padding, needAnimation, zoom);
            }
        } else {
            if (notifyEnabled) {
                CommonAddressResult result = DestinationStore.getInstance().getCurrentAddressResult();
                if (result != null) {
                    DestinationStore.getInstance().onAddressChanged(result.getPoi(), result.isFromFrontend(), map.getCameraPosition().target,
                            result.getCityKey(), DestinationStore.getInstance().getRequestSource(), result.isFromFrontend() ? "frontend" : "none");
                    MapLogger.info(TAG, "changeDestinationLocation the same point move to %s", result.getPoi());
                }
            }
        }
    }

    /**
     * Returns true unless the camera is already at latLng and the store holds a non-request
     * address for that same point and session. Only then does the zoom decide.
     */
    private boolean needMoveTo(LatLng latLng, Float zoom) {
        LatLng centerLatlng = getLastLocation();
        if (!GeoUtils.isSameLocation(centerLatlng, latLng)) {
            return true;
        }

        // poiChanged stays true unless every check below holds: a stored place, a stored point, a
        // session request id equal to the result's city key, the camera at the stored point, and
        // no place request pending.
        boolean poiChanged = true;
        CommonAddressResult centerPoi = DestinationStore.getInstance().getCurrentAddressResult();
        if (null != centerPoi && centerPoi.getPoi() != null) {
            if (DestinationStore.getInstance().getLatLng() != null && SearchSession.getInstance().getRequestId().equals(centerPoi.getCityKey())) {
                if (GeoUtils.isSameLocation(centerLatlng, DestinationStore.getInstance().getLatLng())) {
                    if (!DestinationStore.getInstance().isPoiRequest()) {  // 非事件
                        poiChanged = false;
                    }
                }
            }
        }

        if (poiChanged) {
            return true;
        }

        // A null zoom means keep the current zoom, so an unchanged point needs no move.
        if (zoom == null) {
            // no change.
            MapLogger.info(TAG, "using last zoom level.");
            return false;
        }
        // The camera zoom is boxed as Float so equals compares values. For example, a requested
        // 16f against a camera zoom of 16.0 gives false (no move), while 17f gives true.
        Float currentZoom = map.getCameraPosition() != null ? (float) map.getCameraPosition().zoom : 0;
        if (zoom.equals(currentZoom)) {
            // no change.
            MapLogger.info(TAG, "zoom level the same.");
            return false;
        }
        return true;
    }

    @Override
    public synchronized void refreshMap() {

        // These releases run even when the controller never started, so helpers are freed on every
        // call; the rest below only runs for a started controller.
        if (markerManager != null) markerManager.clearMarkers();
        if (scaleIconHelper != null) scaleIconHelper.destroy();
        if (dragHandler != null) {
            dragHandler.reset();
            dragHandler.release();
        }
        if (!started) return;
        MapLogger.info(TAG, "stop");
        map.stopAnimation();
        started = false;
        destinationLatLng = null;
        markerClickListener = null;
        unregisterMapListeners();
        clearListeners();
        DestinationStore.getInstance().unregister(this);
        DestinationStore.getInstance().clear();
        hideOverlays();
        // Bumping the counter makes any look-up task started before the stop stale.
        changeCount.getAndIncrement();
        resetMapDragTimes();
        this.notifyEnabled = true;
        // stopped is set here and nowhere else in this class.
        stopped = true;
    }


    PoiMarkerManager getMarkerManager() {
        return this.markerManager;
    }

    DragHandler getDragHandler() {
        return dragHandler;
    }

    @Override
    public <T extends Bubble> T getBubble(Class<T> cls, String tag) {
        // Looks the bubble up inside the pin's bubble layout, so it returns null until the pin and
        // its view exist.
        if (this.destinationMarker != null && destinationMarker.getMarkerView() != null && destinationMarker.getMarkerView().getBubbleLayout() != null) {
            return BubbleManager.getBubble(cls, destinationMarker.getMarkerView().getBubbleLayout(), tag);
        }
        return null;
    }

    @Override
    public void setMapInteractive(boolean selectedAt) {
        if (this.destinationMarker != null && destinationMarker.getMarkerView() != null) {
            // Only shows or hides the pin view; map gestures are not changed here.
            destinationMarker.getMarkerView().setMarkerVisible(selectedAt);
        }
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    public HpCommonPoiMarker getDestinationMarker() {
        return destinationMarker;
    }

    @EventReceiver
    public void onReceive(DestinationEvent event) {

        // Only the destination-address action is handled; every other action is ignored.
        if (TextUtils.equals(event.getAction(), "com.didi.passenger.ACTION_MODIFY_DESTINATION_ADDRESS")) {
            if (destinationMarker == null) {
                // The pin is only added when the map has been laid out with a nonzero width.
                if (mapHost.getMap().getWidth() != 0) {
                    MapLogger.info(TAG, "大头针出现：回调通知外部之前");
                    addDestinationMarker();
                }
            }
            // Any answered event, success or failure, clears needSettle, resets the drag handler
            // and turns notifications back on.
            needSettle = false;
            int type = event.type;
            switch (type) {
                case TYPE_ADDRESS:
                    final CommonAddressResult result = (CommonAddressResult) event.data;
                    if (notifyEnabled) {
                        // Sent only while notifyEnabled is true; notifyAddressChanged also checks
                        // the flag itself.
                        notifyAddressChanged(result);
                    }
                    // City checks run even when the address notice was muted, so city listeners
                    // still hear of changes.
                    checkCityChanged(result);
                    dragHandler.reset();

                    // The answer is delivered, so the next unchanged settle should not re-send it.
                    needNotifyAddressByStartDrag = false;
                    this.notifyEnabled = true;
                    break;
                case TYPE_LATLNG:
                    final LatLng latLng = (LatLng) event.data;

                    String cameraPositionReason = "";
                    if (event.getExtras() != null) {
                        // The failure reason comes from the event's "operation_key" extra; with no
                        // extras it stays the empty string.
                        cameraPositionReason = event.getExtras().getString("operation_key");
                    }
                    final String reason = cameraPositionReason;
                    // A bare place holding only the failed coordinates is stored, so the store
                    // still has a current result at that point.
                    RpcPoiBaseInfo rpcPoiBaseInfo = new RpcPoiBaseInfo();
                    rpcPoiBaseInfo.lat = latLng.latitude;
                    rpcPoiBaseInfo.lng = latLng.longitude;
                    final RpcPoi address = new RpcPoi(rpcPoiBaseInfo);
                    DestinationStore.getInstance().setCurrentAddressResult(new CommonAddressResult(address, false, ""));
                    if (notifyEnabled) {
                        notifyAddressFailed(latLng, reason);
                    }
                    dragHandler.reset();

                    needNotifyAddressByStartDrag = false;
                    this.notifyEnabled = true;
                    break;
            }
        }
    }

    /**
     * Notifies when no city is stored yet. Otherwise it notifies only if both city ids are
     * positive and differ and both names are non-empty. For example, stored id 1 and place id 2
     * notify, while a place id of 0 never does.
     */
    private void checkCityChanged(CommonAddressResult result) {
        if (result == null || result.getPoi() == null) {
            return;
        }
        CityInfo currentCityInfo = DestinationStore.getInstance().getCityInfo();
        if (currentCityInfo == null) {
            notifyCityChanged(result);
            return;
        }

        RpcPoi address = result.getPoi();
        String newCityName = currentCityInfo.getCityName();
        String oldCityName = address.base_info.city_name;
        int newCityId = address.base_info.city_id;
        int oldCityId = currentCityInfo.getCityId();

        if (newCityId != oldCityId && newCityId > 0 && oldCityId > 0
                && !TextUtils.isEmpty(newCityName)
                && !TextUtils.isEmpty(oldCityName)) {
            notifyCityChanged(result);
        }
    }

    @Override
    public void addAddressListener(AddressChangeListener listener) {
        MapLogger.info(TAG, "add address change listener");
        // Duplicate adds are ignored, so a listener is called once per event.
        if (!addressListeners.contains(listener)) {
            addressListeners.add(listener);
        }
    }

    @Override
    public void removeAddressListener(AddressChangeListener listener) {
        MapLogger.info(TAG, "remove address change listener");
        if (addressListeners.contains(listener)) {
            addressListeners.remove(listener);
        }
    }

    /**
     * Re-arms both flags so the look-up that follows a drag can notify listeners again.
     */
    void notifyDragStart() {
        needNotifyAddressByStartDrag = true;
        this.notifyEnabled = true;
        UiThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                MapLogger.info(TAG, "对外回调：触发点开始拖动");
                for (AddressChangeListener listener : addressListeners) {
                    listener.onStartDrag();
                }
            }
        });
    }

    /**
     * Always arms the re-publish flag, even when the notice itself is muted.
     */
    void notifyLoadingStart(final LatLng latLng, final String reason) {
        needNotifyAddressByStartDrag = true;
        if (!notifyEnabled) {
            return;
        }
        UiThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                MapLogger.info(TAG, "对外回调：出发点开始Loading location %s", latLng == null ? "no_latlng" : latLng.toString());
                for (AddressChangeListener listener : addressListeners) {
                    listener.onLocationLoading(latLng, reason);
                }
            }
        });
    }

    void notifyCityChanged(final CommonAddressResult result) {
        // A "change_city" result restarts the drag count used for nearest-place snapping.
        if ("change_city".equals(result.getEventType())) {
            resetMapDragTimes();
        }
        if (result.getPoi() != null) {
            // The store is updated right away, before the listeners run on the UI thread, so a
            // later checkCityChanged already compares against the new city.
            DestinationStore.getInstance().setCityInfo(new CityInfo(result.getPoi().base_info.city_name, result.getPoi().base_info.city_id));
        }

        UiThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                MapLogger.info(TAG, "对外回调：出发点城市发生变化");
                for (AddressChangeListener listener : addressListeners) {
                    listener.onCityChanged(result);
                }
            }
        });
    }

    @Override
    public void hideOverlays() {
        if (destinationMarker != null) {
            // The click listener is detached before removal, so the removed view no longer points
            // at this controller's listener.
            destinationMarker.getMarkerView().setOnClickListener(null);
            HpCommonPoiMarker.removeMarker(mapHost);
            destinationMarker = null;
        }
    }

    private void addDestinationMarker() {
        if (destinationMarker == null) {

            // With zero width the map is not laid out yet; the pin is left null and callers retry
            // on a later event or drag.
            if (mapHost.getMap().getWidth() == 0) {
                return;
            }

            MapLogger.info(TAG, "addDestinationMarker CameraPosition=" + (map.getCameraPosition() == null ? null : map
                    .getCameraPosition().target));
            destinationMarker = HpCommonPoiMarker.addMarker(mapHost, map.getCameraPosition().target,
                    HpCommonPoiMarker.MarkerType.TYPE_VERSION_60);

            // Uses whatever markerClickListener holds right now; refreshMap sets it to null, so a
            // pin created after a stop has no click action.
            destinationMarker.getMarkerView().setOnClickListener(markerClickListener);
        }
    }

    void notifyAddressChanged(final CommonAddressResult result) {
        // A muted call uses up the mute: it resets the flag and drops only this one notice.
        if (!notifyEnabled) {
            notifyEnabled = true;
            return;
        }

        UiThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                MapLogger.info(TAG, "对外回调：出发点地址发生变化:%s", result == null ? "no_address" : result.getAddressText());
                for (AddressChangeListener listener : addressListeners) {
                    listener.onAddressChanged(result);
                }
            }
        });
    }

    void notifyAddressFailed(final LatLng latLng, final String reason) {

        if (!notifyEnabled) {
            notifyEnabled = true;
            return;
        }

        UiThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                MapLogger.info(TAG, "dispatchOnFetchDestinationAddressFailed " + "对外回调：出发点反查失败");
                for (AddressChangeListener listener : addressListeners) {
                    listener.onReverseFailed(latLng, reason);
                }
            }
        });
    }

    /**
     * 围栏内吸附到站点，返回是否仍需请求地址
     */
    private boolean handleCurrentFenceInfo(LatLng centerLatlng) {
        // Returns false when the centre lies in the drop-off fence and a fence place is found
        // there, after snapping to it; the caller then skips the look-up.
        final FenceInfo fenceInfo = DestinationStore.getInstance().getDropOffFence();
        boolean poiChanged = true;

        if (dragHandler.isInFence(fenceInfo, centerLatlng)) {

            final RpcPoi absorbPoi = dragHandler.findPoiAt(centerLatlng, DestinationStore.getInstance().getPoiList());
            if (absorbPoi != null) {

                absorbToPoi(absorbPoi, "station");
                poiChanged = false;
            }
        }
        MapLogger.info(TAG, "onMapStopMove" + "--handleCurrentFenceInfoCondition-->" +
                "fence must no in poiChanged: isNeedRequestPoiInfor==" + poiChanged);
        return poiChanged;
    }

    /**
     * Publishes the place as the current front-end address under the current search request id,
     * then jumps the camera there without animation.
     */
    private void absorbToPoi(RpcPoi absorbPoi, String absorb) {

        if (mapHost == null) {
            return ;
        }

        LatLng absorbLatLng = new LatLng(absorbPoi.base_info.lat, absorbPoi.base_info.lng);

        if (map != null) {
            DestinationStore.getInstance().onAddressChanged(absorbPoi, true, absorbLatLng, SearchSession.getInstance()
                    .getRequestId(), DestinationStore.getInstance().getRequestSource(), absorb);
            MapLogger.info(TAG, "onMapStopMove--" + " handleBrotherFenceInfoCondition-" + "map_stable_absorb_rec move to %s ", absorbPoi);
            // Stops any running animation first so it cannot carry the camera away from the
            // snapped point.
            map.stopAnimation();

            map.moveCamera(CameraUpdateFactory.newLatLng(absorbLatLng));
        }
    }

    /**
     * The counter is bumped before listeners hear of the drag, so any task already running becomes
     * stale.
     */
    private void markDragging() {

        changeCount.getAndIncrement();

        notifyDragStart();
    }

    private static final String DRAG_HINT_TAG = "destination_confirm_mode";

    /**
     * Creates the pin at once, but shows the bubble in a posted Runnable, because getBubble finds
     * nothing until the pin view has its bubble layout.
     */
    private void showDragHint() {
        addDestinationMarker();
        UiThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                final CommonPoiSelectBubble hintBubble = getBubble(CommonPoiSelectBubble.class, DRAG_HINT_TAG);
                if (hintBubble != null) {
                    hintBubble.setText(context.getString(R.string.destaination_get_address_by_drag));
                    hintBubble.setShowRightArrow(false);
                    hintBubble.show();
                }
            }
        });
    }

    @Override
    public void onMapStopMove(boolean pendingDrag) {

        // Without a camera position there is no centre to resolve, so the settle is ignored.
        if(map.getCameraPosition() == null){
            return;
        }

        LatLng centerLatlng = map.getCameraPosition().target;
        MapLogger.info(TAG, "onMapStop" + "Move" + (centerLatlng != null ? centerLatlng : "")
                + "--getDestinationLatLng()==" + (DestinationStore.getInstance().getLatLng() != null ? DestinationStore.getInstance().getLatLng() : ""));

        // Highlights whichever place marker sits at the new centre before deciding what to do
        // next.
        if (markerManager != null) {
            markerManager.selectMarkerAt(centerLatlng);
        }
        boolean poiChanged = true;
        boolean isRecTab = isRecTabHead();

        // When no place is stored yet, poiChanged stays true and a look-up is started below,
        // unless the source is "rec_tab_head".
        CommonAddressResult centerPoi = DestinationStore.getInstance().getCurrentAddressResult();
        if (null != centerPoi && centerPoi.getPoi() != null) {
            if (DestinationStore.getInstance().getLatLng() != null) {
                // Back at the stored point, a pending place request still forces a look-up;
                // otherwise the stored answer stands.
                if (GeoUtils.isSameLocation(centerLatlng, DestinationStore.getInstance().getLatLng())) {
                    if (DestinationStore.getInstance().isPoiRequest()) { // 事件
                        poiChanged = true;
                    } else { // 非事件
                        poiChanged = false;
                    }
                    MapLogger.info(TAG, "onMapStopMove" + " centerLatlng getDestinationLatLng isSameLatLng" + " poiChanged: " + poiChanged);
                } else {

                    final FenceInfo fenceInfo = DestinationStore.getInstance().getDropOffFence();
                    MapLogger.info(TAG, "onMapStopMove" + " isFenceMustAbsorb:" + FenceDrawer.isAbsorbable(fenceInfo) + "_isFenceEnable():"
                            + dragHandler.isEnabled() + "_isSugOrRecOperation:" + DestinationStore.getInstance().isPoiRequest());
                    // Fence snapping runs only for a snappable fence with dragging enabled and no
                    // place request pending. A successful snap ends the settle here, and the
                    // camera move it makes triggers a new settle.
                    if (FenceDrawer.isAbsorbable(fenceInfo) && dragHandler.isEnabled() && !DestinationStore.getInstance().isPoiRequest()) {

                        poiChanged = handleCurrentFenceInfo(centerLatlng);
                        if (!poiChanged) return;
                    } else {
                        String requestSource = DestinationStore.getInstance().getRequestSource();
                        int times = DestinationStore.getInstance().getMapDragTimes();
                        RpcPoi poi = null;
                        // Nearest-place snapping applies only to user drags; the drag count is
                        // passed so the search can depend on how many drags came before.
                        if ("drag_map".equals(requestSource)) {
                            poi = getMarkerManager().findNearestPoi(centerLatlng, DestinationStore.getInstance().getPoiList(), times,
                                    "destination_sensing_type", MapLevelConfig.getOverlayLevel());
                        }
                        if (poi != null && mapHost != null) {
                            final LatLng markerLatLng = new LatLng(poi.base_info.lat, poi.base_info.lng);
                            DestinationStore.getInstance().onAddressChanged(poi, true, markerLatLng, SearchSession.getInstance().getRequestId(),
                                    requestSource, "frontend");
                            MapLogger.info(TAG, "onMapStopMove map_stable_absorb_5 move to %s ", poi.toString());
                            absorbPoi(poi, null, true, null);
                            // Each snap adds one to the drag count; resetMapDragTimes sets it back
                            // to zero.
                            DestinationStore.getInstance().setMapDragTimes(DestinationStore.getInstance().getMapDragTimes() + 1);
                            return;
                        }
                        MapLogger.info(TAG, "onMapStopMove" + " default poiChanged: " + poiChanged);
                    }
                }
            }
        }

        MapLogger.info(TAG, "onMapStopMove last decide do action poiChanged: " + poiChanged + ", needNotifyAddressByStartDrag: " + needNotifyAddressByStartDrag);
        // Same point and a notice is pending: the stored result is re-published at the exact
        // camera centre instead of being looked up again.
        if (!poiChanged && needNotifyAddressByStartDrag && !isRecTab) {
            DestinationStore.getInstance().onAddressChanged(centerPoi.getPoi(), centerPoi.isFromFrontend(), centerLatlng,
                    centerPoi.getCityKey(), DestinationStore.getInstance().getRequestSource(),
                    centerPoi.isFromFrontend() ? "frontend" : "none");
            RpcPoi dispPoi = centerPoi.getPoi();
            MapLogger.info(TAG, "onMapStopMove" + " _map_stable_default move to %s ", dispPoi == null ? "no_start" : dispPoi.toString());
        }

        // Each look-up gets a new id from incrementAndGet, so only the latest task matches
        // getCurrentTaskId.
        if (poiChanged && !isRecTab) {
            DestinationAbsorbTask.start(null, this, pendingDrag, changeCount.incrementAndGet(), notifyEnabled);
        }
    }

    @Override
    protected void onRefresh() {
        // Re-snaps to the fence place under the centre before updating icon scale for the last
        // zoom.
        refreshDestinationFence();
        this.scaleIconHelper.updateScale(lastZoom);
    }

    void refreshDestinationFence() {
        LatLng centerLatlng = getLastLocation();
        // findPoiAt may return null; absorbPoi still redraws the markers and then does nothing
        // further.
        RpcPoi fencePoi = dragHandler.findPoiAt(centerLatlng, DestinationStore.getInstance().getPoiList());
        absorbPoi(fencePoi, null, true, null);
    }

    void showPoi(RpcPoi poi) {
        final CommonAddressResult centerPoi = DestinationStore.getInstance().getCurrentAddressResult();
        // Redraws every place marker from the store, with poi as the selected one. The final flag
        // is true while moveReason is neither "drag_map" nor "default".
        this.markerManager.updateMarkers(DestinationStore.getInstance().getPoiList(), new RecordResult2(mapHost, getDestinationMarker(), this), poi,
                DestinationStore.getInstance().getDestinationLanguage(), DestinationStore.getInstance().getDropOffFence(), centerPoi,
                MapLevelConfig.getOverlayLevel(), !isMapReady());

    }

    void moveToPoi(RpcPoi poi, String absorb) {
        showPoi(poi);
        // A null place still redraws the markers but does not move the camera.
        if (poi != null) {
            absorbPoi(poi, null, true, null);
        }
    }

    void absorbPoi(final RpcPoi poi, final Padding padding, final boolean needAnimation, final Float zoom) {
        showPoi(poi);
        // Camera calls must run on the main looper, so calls from other threads are posted to it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            applyAdsorbPoi(poi, padding, needAnimation, zoom);
        } else {
            UiThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    applyAdsorbPoi(poi, padding, needAnimation, zoom);
                }
            });
        }
    }

    private void applyAdsorbPoi(final RpcPoi poi, final Padding padding, final boolean needAnimation, final Float zoom) {
        // Ignored after a stop or for a null place, so a posted Runnable that runs late cannot
        // move a stopped map.
        if (mapHost == null || !started || poi == null) {
            return;
        }
        adsorbPoi = poi;
        LatLng centerLatlng = getLastLocation();
        // If the camera already sits on the place, adsorbPoi is cleared and no move happens.
        if (adsorbPoi != null && GeoUtils.isSameLocation(centerLatlng,
                new LatLng(adsorbPoi.base_info.lat, adsorbPoi.base_info.lng))) {
            adsorbPoi = null;
        }
        if (adsorbPoi != null) {
            LoggerFactory.getLogger("SearchController").info("adsorption PoiInfo existed.", new Object[0]);
            animateToLatLng(new LatLng(adsorbPoi.base_info.lat, adsorbPoi.base_info.lng), padding, needAnimation, zoom);
        }
    }

    private void registerMapListeners() {
        // Removing first keeps a second clearMarkers from registering the same listener twice.
        unregisterMapListeners();
        if (map != null) {
            map.addOnCameraChangeListener((Map.OnCameraChangeListener) mapListener);
            map.addOnMapGestureListener((Map.OnMapGestureListener) mapListener);
        }
    }

    private void unregisterMapListeners() {
        // Any exception from removal is caught and ignored, so refreshMap continues through its
        // remaining cleanup.
        try {
            Map map = mapHost.getMap();
            if (map != null) {
                map.removeOnCameraChangeListener((Map.OnCameraChangeListener) mapListener);
                map.removeOnMapGestureListener((Map.OnMapGestureListener) mapListener);
            }
        } catch (Exception e) {

        }

    }

    /**
     * 地图滑动回调
     */
    @Override
    protected void onScroll() {
        // Only the first scroll of a gesture marks the drag, creates the pin and sets the source
        // to "drag_map"; scrolled stays true until resetScrollState.
        if (!scrolled) {
            MapLogger.debug(TAG, "onScroll ");
            markDragging();
            addDestinationMarker();
            this.scrolled = true;
            setRequestSource("drag_map");
        }
        // A pending increment from elsewhere is applied once here, making the running task stale.
        if (pendingIncrement) {
            changeCount.getAndIncrement();
            pendingIncrement = false;
        }
    }

    /**
     * 地图滑动之后
     */
    @Override
    protected void onMapIdle() {
        // Only if the map came to rest away from the stored point are pending loads cancelled and
        // scroll state reset for the next gesture.
        if (!GeoUtils.isSameLocation(DestinationStore.getInstance().getLatLng(), getLastLocation())) {
            cancelLoadHandler(false);
            resetScrollState();
        }
    }

    /**
     * 地图移动回调
     */
    @Override
    protected void onCameraChange(CameraPosition cameraPosition) {
        // While the camera moves inside a snappable fence, the drag handler is told which fence
        // place lies under the centre; outside the fence, or with no such fence, the handler is
        // reset.
        FenceInfo fenceInfo = DestinationStore.getInstance().getDropOffFence();
        if (!FenceDrawer.isAbsorbable(fenceInfo)) {
            return;
        }
        if (dragHandler.isInFence(fenceInfo, cameraPosition.target)) {
            RpcPoi absorbPoi = dragHandler.findPoiAt(cameraPosition.target, DestinationStore.getInstance().getPoiList());
            if (absorbPoi != null) {
                LatLng markLatLng = new LatLng(absorbPoi.base_info.lat, absorbPoi.base_info.lng);
                // Reset when the centre already equals the place or the controller is stopped;
                // equality here is exact LatLng equality, not the tolerance of isSameLocation.
                if (!cameraPosition.target.equals(markLatLng) && started) {
                    dragHandler.setCenter(markLatLng, cameraPosition.target);
                } else {
                    dragHandler.reset();
                }
            }
        } else {
            dragHandler.reset();
        }
    }


    void animateToLatLng(final LatLng latLng, Padding padding, boolean needAnimation, Float zoom) {
        if (latLng == null) return;

        // The padding stays on the map after the move, shifting the visible centre for later
        // camera updates too.
        if (padding != null) {
            MapLogger.info(TAG, "set map padding left:%s top:%s right:%s bottom:%s",
                    padding.left, padding.top, padding.right, padding.bottom);
            mapHost.getMap().setPadding(padding.left, padding.top, padding.right, padding.bottom);
        }
        this.mapHost.getMap().stopAnimation();

        CameraUpdate update = null;
        if (zoom != null) {
            update = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
        } else {
            update = CameraUpdateFactory.newLatLng(latLng);
        }

        // Animated moves take 100 ms; otherwise the map's own default animateCamera runs.
        if (needAnimation) {
            update.getParams().animate = true;
            map.animateCamera(update, 100, null);
        } else {
            map.animateCamera(update);
        }

        MapLogger.info(TAG, "animateCamera latlng: " + latLng);
    }

    @Override
    public void setDestinationPoi(RpcPoi address) {
        DestinationStore.getInstance().setDestinationPoi(address);
    }

    @Override
    public void setRequestSource(String source) {
        DestinationStore.getInstance().setRequestSource(source);
    }

    /**
     * Static, so it writes to the shared store even when called with no controller running.
     */
    public static void resetMapDragTimes() {
        DestinationStore.getInstance().setMapDragTimes(0);
    }
    
    ScaleIconHelper getScaleIconHelper() {
        return scaleIconHelper;
    }

    @Override
    public void setAbsorbAddress(RpcPoi rpcPoi, String moveReason) {
        MapLogger.info(TAG, "SearchController.setAbsorbAddress... rpcPoi: " + rpcPoi + "--moveReason=" + moveReason);
        // Invalid or null places are ignored. A valid one is stored as a front-end answer with
        // source "click_card_list_poi" before the camera moves.
        if ((rpcPoi != null) && (rpcPoi.isValid())) {
            LatLng latLng = new LatLng(rpcPoi.base_info.lat, rpcPoi.base_info.lng);

            DestinationStore.getInstance().onAddressChanged(rpcPoi, true, latLng, SearchSession.getInstance().getRequestId(),
                    "click_card_list_poi", "frontend");

            MapCameraUtil.moveCamera(mapHost.getMap(), latLng, true);
        }
    }

    @Override
    public void zoomToFit(Padding padding, LatLng center, List<MapElement> rUnSelected) {

        // With a null padding or map, nothing happens at all.
        if (null != padding && null != map) {
            List<MapElement> rMarkers = new ArrayList<>();
            // Only markers that have a Marker object add to the bounds; the extra rUnSelected
            // elements affect the span but add no points.
            List<MarkerModel.PoiMarker> needZoom = markerManager.getMarkers();

            List<LatLng> listLatLng = new ArrayList<LatLng>();
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            Padding mapPadding = padding;

            map.setPadding(mapPadding.left, mapPadding.top, mapPadding.right, mapPadding.bottom);
            if (!CollectionUtil.isEmpty(needZoom)) {
                for (MarkerModel.PoiMarker poi : needZoom) {
                    Marker m = poi.getMarker();
                    if (m != null) {
                        builder.include(m.getPosition());
                        listLatLng.add(m.getPosition());
                        rMarkers.add(m);
                    }
                }

                if (!CollectionUtil.isEmpty(rUnSelected)) {
                    rMarkers.addAll(rUnSelected);
                }
                CameraPosition cameraPosition = map.calculateZoomToSpanLevel(rMarkers, listLatLng, 0, 0, 0, 0, center);
                CameraUpdate cameraUpdate = null;
                if (cameraPosition != null) {
                    MapLogger.info(TAG, "cameraPosition.zoom --cameraPosition.zoom-" + cameraPosition.zoom);
                    // Clamps the computed level. For example, a span needing zoom 13 gives zoom 15
                    // at center, and 20 gives 19, while 16 keeps the computed camera as it is.
                    if (cameraPosition.zoom < MIN_ZOOM_LEVEL) {
                        cameraUpdate = CameraUpdateFactory.newLatLngZoom(center, MIN_ZOOM_LEVEL);
                    } else if (cameraPosition.zoom > MAX_ZOOM_LEVEL) {
                        cameraUpdate = CameraUpdateFactory.newLatLngZoom(center, MAX_ZOOM_LEVEL);
                    } else {
                        cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                    }

                    map.animateCamera(cameraUpdate);
                }
            } else {
                // With no place markers there is no span to fit, so the camera only pans to center
                // and keeps its zoom.
                MapLogger.info(TAG, "rMarkers is empty not calculate zoom");
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(center);
                map.animateCamera(cameraUpdate);
            }
        }
    }

    @Override
    public boolean isSelectedAt(LatLng latLng) {

        return markerManager.isSelectedAt(latLng);
    }

    @Override
    public boolean isMapReady(){
        // The check ignores case, so "DRAG_MAP" also counts.
        return "drag_map".equalsIgnoreCase(moveReason) || "default".equalsIgnoreCase(moveReason) ? true : false;
    }

}
