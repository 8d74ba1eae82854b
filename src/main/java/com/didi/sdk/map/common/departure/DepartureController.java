/*
 * Drives the departure pin on a map. It follows camera moves and gestures, decides when the pin
 * should snap to a nearby point, and reports address, coordinate, city, fence and drag changes to
 * registered AddressChangeListeners. Shared state lives in the DepartureLocationStore singleton
 * (cached address, departure coordinate, request source type, search scene, fence and city info)
 * and in flags such as started, adsorbEnabled and needNotifyAddress. onShow has to run before the
 * rest takes effect, and onHide undoes it; changeDepartureLocation calls onShow itself when
 * needed. A drag goes through onScroll, then onMapStopMove, which either snaps through moveToPoi,
 * reuses a cached address, or starts DepartureAddressTask, while address and coordinate events
 * arrive through onReceive.
 */
package com.didi.sdk.map.common.departure;

import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.didi.common.map.Map;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.CameraUpdate;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MapEvent;
import com.didi.common.map.model.Padding;
import com.didi.sdk.event.BaseEvent;
import com.didi.sdk.event.EventReceiver;
import com.didi.sdk.map.common.base.BaseController;
import com.didi.sdk.map.common.base.MapDisplayUtil;
import com.didi.sdk.map.common.base.fence.FenceDrawer;
import com.didi.sdk.map.common.base.bubble.Bubble;
import com.didi.sdk.map.common.base.bubble.BubbleManager;
import com.didi.sdk.map.common.base.model.CityInfo;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.didi.sdk.map.common.base.model.CoordinateInfo;
import com.didi.sdk.map.common.base.model.DepartureInfo;
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;
import com.didi.sdk.map.common.base.model.LocationCoordinate;
import com.didi.sdk.map.common.base.model.MapHost;
import com.didi.sdk.map.common.base.recommend.RecommendPoiSelector;
import com.didi.sdk.map.common.base.hundredthirtysixgazjqjmf.GeoUtils;
import com.didi.sdk.map.common.base.util.MapPoiUtils;
import com.didi.sdk.map.common.departure.callback.AddressChangeListener;
import com.didi.sdk.map.common.departure.callback.DepartureCircleCallback;
import com.didi.sdk.map.common.departure.callback.DepartureMarkerCallback;
import com.didi.sdk.map.common.departure.circle.CircleController;
import com.didi.sdk.map.common.hundredthirtysixfpxze.DepartureLocationStore;
import com.didi.sdk.map.maptype.MapTypeManager;
import com.didi.aoe.biz.common.hundredthirtysixseqtrsa.MainThreadHandler;
import com.sdk.poibase.MapLogger;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The CircleController built in the constructor lives as long as the controller. It is destroyed
 * in onHide and shown again on each onShow.
 */
public class DepartureController extends BaseController implements IDepartureController {

    public DepartureController(MapHost mapHost) {
        super(mapHost);
        circleController = new CircleController(mapHost);
    }

    /**
     * Holds the last non-null value passed to setDepartureParams, and is null until one is set.
     */
    CoordinateInfo getDepartureParams() {
        return departureParams;
    }

    @Override
    public void onShow() {
        MapLogger.warn(TAG, " start");
        // A second call while started only logs. Adsorption is switched back on and lastZoom is
        // set to -1, so each session starts with snapping enabled. started becomes true only after
        // the listeners, store registration, bubble and attach are in place.
        if (started) {
            MapLogger.warn(TAG, " has started, ignored!");
            return;
        }
        adsorbEnabled = true;
        lastZoom = -1;
        addMapListeners();

        DepartureLocationStore.getInstance().register(this);
        cachedBubble = bindBubble(btnView);
        attach();
        // Forces the first map stop to re-report the cached address, even when the pin lands on
        // the cached point (see the poiChanged false branch in onMapStopMove).
        needNotifyAddress = true;
        started = true;

        // The circle and the store's start point both come from mapHost.getStartPoi() and are set
        // after the controller counts as started.
        circleController.show(mapHost.getStartPoi(), new DepartureCircleCallback(mapHost));
        DepartureLocationStore.getInstance().setStartPoi(mapHost.getStartPoi());
    }

    /**
     * 修改出发点位置
     *
     * @param location          经纬度
     * @param boundsCoordinates 地图边距
     * @param autoAdsorb        是否需要吸附
     * @param animate           是否需要平滑移动
     */
    @Override
    public void changeDepartureLocation(LatLng location, Padding boundsCoordinates, boolean triggerListener, boolean autoAdsorb, boolean animate) {
        // A null location skips all camera work and, while adsorbEnabled is set, re-reports the
        // cached address at the current camera target. A non-null location starts the controller
        // if needed, stores autoAdsorb and the padding, and moves the camera only when
        // needCameraMove finds a change against DEFAULT_ZOOM. Otherwise it re-reports the cached
        // address in the same way.
        MapLogger.warn(TAG, "changeDepartureLocation");
        String noStart = "no_start";
        if (location != null) {
            if (!isStarted()) {
                onShow();
            }
            ignoreNextMove = false;
            MapLogger.warn(TAG, "changeDepartureLocation move to %s", location);
            // With autoAdsorb false, the next gated notify call is swallowed and sets the flag
            // back to true, so exactly one notification is dropped.
            adsorbEnabled = autoAdsorb;
            padding = boundsCoordinates;
            if (mapHost == null) {
                MapLogger.warn(TAG, "changeDepartureLocation mParamConfig is null.");
                return;
            }
            if (needCameraMove(location, DepartureController.DEFAULT_ZOOM)) {
                if (null != location) {
                    MapLogger.warn(TAG, "changeDepartureLocation need adinateCamera map...");
                    needNotifyAddress = true;
                    // For back_to_loc requests changeCount is bumped before the camera moves, so
                    // any value taken from it earlier no longer equals the counter.
                    if ("back_to_loc".equals(DepartureLocationStore.getInstance().getRequestSrcType())) {
                        changeCount.incrementAndGet();
                    }
                    // The zoom comes from getBestLevel, which falls back to DEFAULT_ZOOM (18) when
                    // the circle controller returns 0 or less.
                    animateToLocation(new LatLng((location.latitude), (location.longitude)),
                            boundsCoordinates, animate, getBestLevel(location, padding));
                }
            } else
                if (adsorbEnabled) {
                    CommonAddressResult cachedAddress = DepartureLocationStore.getInstance().getCurrentAddress();
                    if (cachedAddress != null) {
                        // The address is tagged "frontend" when it is a recommended one and "none"
                        // otherwise. The coordinate recorded is the camera target, not the
                        // address's own point.
                        DepartureLocationStore.getInstance().updateDepartureAddress(cachedAddress.getAddress(),
                                cachedAddress.isRecommend(),
                                mapHost.getMap().getCameraPosition().target,
                                cachedAddress.getCoordinateType(),
                                DepartureLocationStore.getInstance().getRequestSrcType(),
                                cachedAddress.isRecommend() ? "frontend" : "none");
                        RpcPoi addr = cachedAddress.getAddress();
                        MapLogger.warn(TAG, "changeDepartureLocation the same point move to %s", addr != null ? addr.toString() : noStart);
                    }
                }
        } else if (adsorbEnabled) {
            CommonAddressResult cachedAddress = DepartureLocationStore.getInstance().getCurrentAddress();
            if (cachedAddress != null) {
                DepartureLocationStore.getInstance().updateDepartureAddress(cachedAddress.getAddress(),
                        cachedAddress.isRecommend(),
                        mapHost.getMap().getCameraPosition().target,
                        cachedAddress.getCoordinateType(),
                        DepartureLocationStore.getInstance().getRequestSrcType(),
                        cachedAddress.isRecommend() ? "frontend" : "none");
                RpcPoi addr = cachedAddress.getAddress();
                MapLogger.warn(TAG, "changeDepartureLocation the same point move to %s", addr != null ? addr.toString() : noStart);
            }
        }
    }

    /**
     * Returns true when the last location differs from latLng. It also returns true when the store
     * cannot confirm the pin: no address, no departure coordinate, a coordinate type other than
     * MapTypeManager's, a departure point away from the last location, or a pending lookup. Only
     * then is zoom compared, and a null defaultLevel means no move.
     */
    private boolean needCameraMove(LatLng latLng, Float defaultLevel) {
        // 如果位置没有改变,则判断zoom等级,不相等才移动
        LatLng curr = getLastLocation();
        if (!GeoUtils.isSameLocation(curr, latLng)) {
            return true;
        }
        CommonAddressResult cachedAddress = DepartureLocationStore.getInstance().getCurrentAddress();
        if (!(cachedAddress != null
                && cachedAddress.getAddress() != null
                && (DepartureLocationStore.getInstance().getDepartureLatLng() != null)
                && MapTypeManager.getInstance().getCoordinateType().equals(cachedAddress.getCoordinateType())
                && GeoUtils.isSameLocation(curr, DepartureLocationStore.getInstance().getDepartureLatLng())
                && !DepartureLocationStore.getInstance().isPending())) {
            return true;
        }
        if (defaultLevel == null) {
            MapLogger.warn(TAG, "using last zoom level.");
            return false;
        }
        // Float.equals compares exact values. With defaultLevel 18.0, a camera zoom of 18.0 means
        // no move and 16.5 means a move. With no camera position the zoom counts as 0.0, so any
        // non-zero level asks for a move.
        Float noZoom = 0.0F;
        if (defaultLevel.equals(mapHost.getMap().getCameraPosition() != null
                ? Float.valueOf((float) mapHost.getMap().getCameraPosition().zoom) : noZoom)) {
            MapLogger.warn(TAG, "zoom level the same.");
            return false;
        }
        return true;
    }

    /**
     * 将marker从地图移除
     */
    @Override
    public synchronized void onHide() {
        // The recommend selector and the circle are torn down even when the controller was never
        // started; the rest runs only for a started one.
        if (poiSelector != null) {
            poiSelector.hide();
        }
        if (circleController != null) {
            circleController.destroy();
        }
        if (!started) {
            return;
        }
        MapLogger.warn(TAG, "stop");

        mapHost.getMap().stopAnimation();
        started = false;

        onClickListener = null;
        removeMapListeners();
        onScrollStop();
        DepartureLocationStore.getInstance().unregister(this);
        DepartureLocationStore.getInstance().clear();
        DepartureLocationStore.getInstance().setStartPoi((RpcPoi) null);
        onClear();
        // After this bump the counter no longer matches any value handed to
        // DepartureAddressTask.start before the hide.
        changeCount.getAndIncrement();
        resetStatus();
        adsorbEnabled = true;
        // started is cleared at the top and stopped set at the end, so onShow can run again after
        // this.
        stopped = true;
    }

    @Override
    protected void onMapEvent(MapEvent event) {
    }

    RecommendPoiSelector getPoiSelector() {
        return poiSelector;
    }

    @Override
    public <T extends Bubble> T findBubble(Class<T> cls, String id) {
        // Returns null when there is no marker, marker view or bubble layout. Otherwise the lookup
        // by class and id runs inside the pin's bubble layout.
        if (departureMarker != null && departureMarker.getMarkerView() != null
                && departureMarker.getMarkerView().getBubbleLayout() != null) {
            return BubbleManager.getBubble(cls, departureMarker.getMarkerView().getBubbleLayout(), id);
        }
        return null;
    }

    @Override
    public void setVisible(boolean visible) {
        // Does nothing before the pin exists.
        if (departureMarker != null && departureMarker.getMarkerView() != null) {
            departureMarker.getMarkerView().setMarkerVisible(visible);
        }
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    public HpCommonPoiMarker getDepartureMarker() {
        return departureMarker;
    }

    @EventReceiver
    public void onReceive(BaseEvent event) {

        // Only the modify-departure action is handled; every other event returns at once.
        if (!TextUtils.equals(event.getAction(), "com.didi.passenger.ACTION_MODIFY_DEPARTURE_ADDRESS")) {
            return;
        }

        // The pin is created lazily once the map has a non-zero width, so it exists before
        // listeners hear of the address.
        if (departureMarker == null && mapHost.getMap().getWidth() != 0) {
            MapLogger.warn(TAG, "大头针出现：回调通知外部之前");
            addDepartureMarker();
        }
        ignoreNextMove = false;
        // TYPE_ADDRESS (1) carries a CommonAddressResult. TYPE_LATLNG (2) carries a LatLng that is
        // reported through notifyReverseFailed, with the task id taken from the "operation_key"
        // extra, or an empty string when there are no extras.
        switch (event.type) {
            case TYPE_ADDRESS:
                CommonAddressResult result = (CommonAddressResult) event.data;
                if (adsorbEnabled) {
                    notifyAddressChange(result);
                }
                // The city check runs even when adsorption was off and the address callback was
                // skipped.
                checkCityChanged(result);
                // Both branches clear needNotifyAddress and switch adsorption back on, so each
                // event ends any one-shot suppression.
                needNotifyAddress = false;
                adsorbEnabled = true;
                break;

            case TYPE_LATLNG:
                LatLng latLng = (LatLng) event.data;
                String taskId = "";
                if (event.getExtras() != null) {
                    taskId = event.getExtras().getString("operation_key");
                }
                if (adsorbEnabled) {
                    notifyReverseFailed(latLng, taskId);
                }
                needNotifyAddress = false;
                adsorbEnabled = true;
                break;
            default:
                break;
        }
    }

    private void checkCityChanged(CommonAddressResult address) {
        // Without stored city info, any address counts as a city change. Otherwise both ids must
        // be positive and differ, and both names must be non-empty. Stored id 1 and new id 2
        // notifies; new id 0 does not; an empty name blocks it.
        if (address == null || address.getAddress() == null) {
            return;
        }
        CityInfo info = DepartureLocationStore.getInstance().getCityInfo();
        if (info == null) {
            notifyCityChange(address);
            return;
        }
        RpcPoi poi = address.getAddress();
        String cName = info.getCityName();
        String newCname = poi.base_info.city_name;

        int newCId = poi.base_info.city_id;
        int cId = info.getCityId();

        if (newCId != cId && newCId > 0 && cId > 0 && !TextUtils.isEmpty(cName) && !TextUtils.isEmpty(newCname)) {
            notifyCityChange(address);
        }
    }

    @Override
    public void addAddressChangeListener(AddressChangeListener listener) {
        MapLogger.warn(TAG, "add address change listener");
        // Duplicates, as judged by contains, are ignored, so a listener is called once per event
        // however often it is added.
        if (!this.addressChangeListeners.contains(listener)) {
            this.addressChangeListeners.add(listener);
        }
    }

    @Override
    public void removeAddressChangeListener(AddressChangeListener listener) {
        MapLogger.warn(TAG, "remove address change listener");
        // Removing a listener that is not registered does nothing.
        if (this.addressChangeListeners.contains(listener)) {
            this.addressChangeListeners.remove(listener);
        }
    }

    @Override
    public void onClear() {
        // Nulling the field lets addDepartureMarker create a fresh pin on the next scroll or
        // address event.
        if (departureMarker != null) {
            departureMarker.getMarkerView().setOnClickListener(null);
            HpCommonPoiMarker.removeMarker(mapHost);
            departureMarker = null;
        }
    }

    private void addDepartureMarker() {
        // Needs a laid-out map (non-zero width). The pin is placed at the camera target and gets
        // the current onClickListener, which onHide sets to null.
        if (departureMarker == null && mapHost.getMap().getWidth() != 0) {
            MapLogger.warn(TAG, "addDepartureMarker");
            MapLogger.info(TAG, "addDepartureMarker " + mapHost.getMap().getCameraPosition().target, new Object[0]);
            departureMarker = HpCommonPoiMarker.addMarker(mapHost, mapHost.getMap().getCameraPosition().target, HpCommonPoiMarker.MarkerType.TYPE_VERSION_60);
            departureMarker.getMarkerView().setOnClickListener(onClickListener);
        }
    }

    void notifyStartDrag() {
        // Unlike the other notifiers this one is not gated: it always switches adsorption back on
        // and asks the next stop to report an address.
        needNotifyAddress = true;
        adsorbEnabled = true;
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                MapLogger.warn(TAG, "对外回调：触发点开始拖动");
                // The listener list is read inside the posted runnable, not when the post is made.
                for (Iterator<AddressChangeListener> iterator = addressChangeListeners.iterator(); iterator.hasNext(); ) {
                    AddressChangeListener listener = iterator.next();
                    listener.onStartDrag();
                }
            }
        });
    }

    void notifyLocationLoading(final LatLng latLng, final String taskId) {
        // needNotifyAddress is set before the gate. When adsorption is off this returns without
        // switching it back on, unlike the other gated notifiers.
        needNotifyAddress = true;
        if (!adsorbEnabled) {
            return;
        }
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                MapLogger.warn(TAG, "对外回调：出发点开始Loading location %s", latLng == null ? "no_latlng" : latLng.toString());
                for (Iterator<AddressChangeListener> iterator = addressChangeListeners.iterator(); iterator.hasNext(); ) {
                    AddressChangeListener listener = iterator.next();
                    listener.onLocationLoading(latLng, taskId);
                }
            }
        });
    }

    void notifyCityChange(final CommonAddressResult result) {
        // A "change_city" operation resets the search scene to 0 first.
        if ("change_city".equals(result.getOperation())) {
            resetStatus();
        }
        if (result.getAddress() != null) {
            RpcPoi poi = result.getAddress();
            // The new city is stored before listeners run, so later checkCityChanged calls compare
            // against it.
            DepartureLocationStore.getInstance().setCityInfo(new CityInfo(poi.base_info.city_name, poi.base_info.city_id));
        }

        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                MapLogger.warn(TAG, "对外回调：出发点城市发生变化");
                for (Iterator<AddressChangeListener> iterator = addressChangeListeners.iterator(); iterator.hasNext(); ) {
                    AddressChangeListener listener = iterator.next();
                    listener.onCityChanged(result);
                }
            }
        });
    }

    void notifyAddressChange(final CommonAddressResult result) {
        // Gate shared with the lat/lng, fence and reverse-failure notifiers. When adsorption is
        // off the call is swallowed and the flag set back to true.
        if (!adsorbEnabled) {
            adsorbEnabled = true;
            return;
        }
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                MapLogger.warn(TAG, "对外回调：出发点地址发生变化:%s", result == null ? "no_address" : result.getDisplayName());
                for (Iterator<AddressChangeListener> iterator = addressChangeListeners.iterator(); iterator.hasNext(); ) {
                    AddressChangeListener listener = iterator.next();
                    listener.onAddressChanged(result);
                }
            }
        });
    }

    void notifyLatLngChange(final LatLng latLng, final String taskId) {
        // taskId is passed through unchanged; onMapStopMove passes the request source type in this
        // slot.
        if (!adsorbEnabled) {
            adsorbEnabled = true;
            return;
        }
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Iterator<AddressChangeListener> iterator = addressChangeListeners.iterator(); iterator.hasNext(); ) {
                    AddressChangeListener listener = iterator.next();
                    listener.onLatLngChanged(latLng, taskId);
                }
            }
        });
    }

    void notifyFenceArea(final String id, final LatLng latLng, final String mReasonType) {
        // id is the fence's bubble description when called from onMapStopMove.
        if (!adsorbEnabled) {
            adsorbEnabled = true;
            return;
        }
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                MapLogger.warn(TAG, "对外回调：出发点到围栏区域 latLng:" + (latLng == null ? "" : latLng));
                for (Iterator<AddressChangeListener> iterator = addressChangeListeners.iterator(); iterator.hasNext(); ) {
                    AddressChangeListener listener = iterator.next();
                    listener.onFenceArea(id, latLng, mReasonType);
                }
            }
        });
    }

    void notifyReverseFailed(final LatLng latLng, final String taskId) {
        if (!adsorbEnabled) {
            adsorbEnabled = true;
            return;
        }
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                MapLogger.warn(TAG, "对外回调：出发点反查失败, latLng:" + (latLng == null ? "" : latLng));
                for (Iterator<AddressChangeListener> iterator = addressChangeListeners.iterator(); iterator.hasNext(); ) {
                    AddressChangeListener listener = iterator.next();
                    listener.onReverseFailed(latLng, taskId);
                }
            }
        });
    }

    private void onUserDragStart() {
        // The counter is bumped before listeners hear of the drag, so a task started before the
        // drag holds an older value.
        changeCount.getAndIncrement();
        notifyStartDrag();
    }

    @Override
    public void onMapStopMove(boolean isNecessaryAbsorb) {
        // The moving flag is cleared first, so it resets even when there is no camera position and
        // the method returns early.
        DepartureLocationStore.getInstance().setMoving(false);
        if (mapHost.getMap().getCameraPosition() == null) {
            return;
        }
        LatLng centerLatLng = mapHost.getMap().getCameraPosition().target;
        String requestType = DepartureLocationStore.getInstance().getRequestSrcType();
        // Past the circle, no snap or lookup happens. Listeners get the raw center only when it
        // differs from the last over-circle point, so repeated stops at the same spot give one
        // callback.
        if (circleController.isOverCircle(centerLatLng)) {
            MapLogger.warn(TAG, "onMoveStopMove isOver Circle...");
            if (!GeoUtils.isSameLocation(centerLatLng, preOverCenterPoint)) {
                MapLogger.warn(TAG, "onMoveStopMove isOver Circle isNot same with preOverCenterPoint");
                circleController.clearSelection();
                poiSelector.hide();
                circleController.showOverTip();
                // The request source type is passed as the task id.
                notifyLatLngChange(centerLatLng, requestType);
                preOverCenterPoint = centerLatLng;
            }
            return;
        } else {
            circleController.hideOverTip();
        }
        MapLogger.warn(TAG, "onMapStopMove" + (centerLatLng != null ? centerLatLng : "") + "--getDepartureLatLng()==" + (DepartureLocationStore.getInstance().getDepartureLatLng() != null ? DepartureLocationStore.getInstance().getDepartureLatLng() : ""));

        if (poiSelector != null) {
            poiSelector.updateCenter(centerLatLng);
        }
        boolean poiChanged = true;
        // For back_to_loc requests all snapping is skipped and poiChanged stays true, so a new
        // address task always starts.
        if (!"back_to_loc".equals(DepartureLocationStore.getInstance().getRequestSrcType())) {
            CommonAddressResult cachedAddress = DepartureLocationStore.getInstance().getCurrentAddress();

            // When the cache lacks an address or departure coordinate, poiChanged stays true and
            // the address task starts.
            if (cachedAddress != null
                    && cachedAddress.getAddress() != null
                    && (DepartureLocationStore.getInstance().getDepartureLatLng() != null)
            ) {
                // A stop on the cached departure point keeps the cached address and starts no
                // task.
                if (GeoUtils.isSameLocation(centerLatLng, DepartureLocationStore.getInstance().getDepartureLatLng())) {
                    poiChanged = false;
                    MapLogger.warn(TAG, "onMapStopMove centerLatLng getDepartureLatLng isSameLatLng poiChanged: " + poiChanged);
                } else {
                    // 中心点在电子围栏内时不吸附，只通知围栏区域
                    FenceInfo fenceInfo = DepartureLocationStore.getInstance().getFenceInfo();
                    // Inside the fence the pin neither snaps nor starts a lookup. Only onFenceArea
                    // is sent, carrying the fence's bubble text.
                    if (FenceDrawer.containsPoint(fenceInfo, centerLatLng, mapHost.getMap())) {
                        MapLogger.warn(TAG, "onMapStopMove centerLatLng positionIsInFence poiChanged: " + false);
                        notifyFenceArea(fenceInfo.fenceBubbleDesc, centerLatLng, DepartureLocationStore.getInstance().getRequestSrcType());
                        return;
                    }
                    String srcType = DepartureLocationStore.getInstance().getRequestSrcType();
                    int searchSecen = DepartureLocationStore.getInstance().getSearchScene();
                    RpcPoi newPoi = null;
                    // Only drag_map stops try to absorb: first findAbsorbPoi over the recommended
                    // start points with the store's scene and 15.0F, then the circle's nearest
                    // point. For other source types newPoi stays null and the recommend lookup
                    // below decides.
                    if ("drag_map".equals(srcType)) {
                        newPoi = getPoiSelector().findAbsorbPoi(centerLatLng, DepartureLocationStore.getInstance().getRecStartPoints(), searchSecen, "sync_departure_sensing_type", 15.0F);
                        if (newPoi == null) {
                            newPoi = circleController.findNearestPoi(centerLatLng, searchSecen);
                        }
                    }
                    if (newPoi != null && mapHost != null) {
                        // The store gets the point's own coordinate tagged "frontend", then the
                        // camera snaps to it. The search scene then goes up by one, for example
                        // from 0 to 1, until resetStatus sets it back to 0.
                        LatLng targetLatLng = new LatLng(newPoi.base_info.lat, newPoi.base_info.lng);
                        //通知地址变化
                        DepartureLocationStore.getInstance().updateDepartureAddress(newPoi, true, targetLatLng,
                                MapTypeManager.getInstance().getCoordinateType(),
                                srcType,
                                "frontend");

                        MapLogger.warn(TAG, "onMapStopMove map_stable_absorb_5 move to %s ", newPoi.toString());
                        moveToPoi(newPoi, null, true, null);
                        int searchScen = DepartureLocationStore.getInstance().getSearchScene();
                        DepartureLocationStore.getInstance().setSearchScene(searchScen + 1);
                        return;
                    }
                    // A recommended point near the center is recorded at the center coordinate,
                    // and the camera stays where it is.
                    RpcPoi poi1 = MapPoiUtils.findNearbyRecommendPoi(DepartureLocationStore.getInstance().getRecStartPoints(), centerLatLng);
                    if (poi1 != null) {
                        //通知地址变化
                        DepartureLocationStore.getInstance().updateDepartureAddress(poi1, true, centerLatLng,
                                MapTypeManager.getInstance().getCoordinateType(),
                                DepartureLocationStore.getInstance().getRequestSrcType(),
                                "frontend");

                        MapLogger.warn(TAG, "task_start_asborb_recommend same point move to %s", poi1.toString());
                        return;
                    }
                    // If the latest cached point sits at the center, it is recorded again with its
                    // own recommend flag. Otherwise the center is treated as a new point.
                    CommonAddressResult latestAddress = DepartureLocationStore.getInstance().getCurrentAddress();
                    if (latestAddress != null) {
                        RpcPoi cachedPoi = latestAddress.getAddress();
                        if (cachedPoi.base_info != null && GeoUtils.isSameLocation(centerLatLng, new LatLng(cachedPoi.base_info.lat, cachedPoi.base_info.lng))) {
                            //通知地址变化
                            DepartureLocationStore.getInstance().updateDepartureAddress(cachedPoi, latestAddress.isRecommend(), centerLatLng,
                                    MapTypeManager.getInstance().getCoordinateType(),
                                    DepartureLocationStore.getInstance().getRequestSrcType(),
                                    "frontend");
                            MapLogger.warn(TAG, "task_start_departure same point move to %s", cachedPoi.toString());
                            return;
                        }
                    }
                    poiChanged = true;
                    MapLogger.warn(TAG, "onMapStopMove default poiChanged: " + poiChanged);
                }
            }

            MapLogger.warn(TAG, "onMapStopMove last decide do action poiChanged: " + poiChanged + ", needNotifyAddressByStartDrag: " + needNotifyAddress);
            // Reached with poiChanged false only when the center matched the cached departure
            // point. The cached address is then re-reported at the center if onShow, a drag, a
            // loading notice or a camera move asked for a report.
            if (!poiChanged && needNotifyAddress && null != cachedAddress) {
                DepartureLocationStore.getInstance().updateDepartureAddress(cachedAddress.getAddress(),
                        cachedAddress.isRecommend(),
                        centerLatLng,
                        cachedAddress.getCoordinateType(),
                        DepartureLocationStore.getInstance().getRequestSrcType(),
                        cachedAddress.isRecommend() ? "frontend" : "none");
                RpcPoi addr = cachedAddress.getAddress();
                MapLogger.warn(TAG, "onMapStopMove _map_stable_default move to %s ", addr == null ? "no_start" : addr.toString());
            }
        }
        if (poiChanged) {
            // The task receives a freshly incremented counter, for example 4 when it was 3.
            DepartureAddressTask.start(null, this, changeCount.incrementAndGet());
        }
    }

    @Override
    protected void refreshDeparture() {
        adsorbCurrentCenter();
    }

    void adsorbCurrentCenter() {
        LatLng target = getLastLocation();
        // When no recommended point is near the last location, update is null. moveToPoi still
        // refreshes the recommend markers, but the camera does not move.
        RpcPoi update = MapPoiUtils.findNearbyRecommendPoi(DepartureLocationStore.getInstance().getRecStartPoints(), target);
        moveToPoi(update, null, true, null);
    }

    void updateMarker(RpcPoi poi) {
        // Redraws the recommend markers with poi as the selected one. The callback wraps the
        // current pin, which is null until the first scroll or address event creates it.
        String source = DepartureLocationStore.getInstance().getRecommendSource();
        FenceInfo fenceInfo = DepartureLocationStore.getInstance().getFenceInfo();
        CommonAddressResult address = DepartureLocationStore.getInstance().getCurrentAddress();
        poiSelector.showRecommendMarkers(DepartureLocationStore.getInstance().getRecStartPoints(), new DepartureMarkerCallback(mapHost, getDepartureMarker()), poi,
                source, fenceInfo, address, 15.0F, false);
    }

    void updateRecommendDepartureMarksAndAdsorbByLevel(final RpcPoi recommendPoi, final String reason) {
        // -1 means no zoom: when the start point or its base_info is missing, animateToLocation
        // keeps the current zoom.
        float defaultLevel = -1;
        if (mapHost.getStartPoi() != null
                && mapHost.getStartPoi().base_info != null) {

            final LatLng latLng = new LatLng(mapHost.getStartPoi().base_info.lat, mapHost.getStartPoi().base_info.lng);
            defaultLevel = getBestLevel(latLng, padding);
        }

        MapLogger.warn(TAG, "updateRecommendDepartureMarksAndAdsorbByLevel level :" + defaultLevel);
        moveToPoi(recommendPoi, null, true, defaultLevel);
    }

    void moveToPoi(final RpcPoi poi, final Padding boundsCoordinates, final boolean animate, final Float level) {
        // Markers update on the calling thread. The camera step runs directly on the main looper,
        // or is posted to it from any other thread.
        updateMarker(poi);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            adsorbIfNeeded(poi, boundsCoordinates, animate, level);
        } else {
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    adsorbIfNeeded(poi, boundsCoordinates, animate, level);
                }
            });
        }
    }

    private void adsorbIfNeeded(RpcPoi poi, Padding boundsCoordinates, boolean animate, Float level) {
        // Nothing happens once stopped or for a null poi. The camera stays put when the poi is at
        // the last location and no level is given, or when the zoom already equals the level. Same
        // point with level 18 and zoom 17 moves; same point with a null level stays; a different
        // point always moves.
        if (mapHost != null && started) {
            if (poi != null) {
                LatLng lastLatLng = getLastLocation();
                LatLng moveTo = new LatLng(poi.base_info.lat, poi.base_info.lng);
                //判断是否需要地图Zoom等级
                boolean needCameraLevel = !(GeoUtils.isSameLocation(lastLatLng, moveTo) && level != null
                        && mapHost.getMap().getCameraPosition() != null
                        && mapHost.getMap().getCameraPosition().zoom == level.floatValue());
                if (!(GeoUtils.isSameLocation(lastLatLng, moveTo) && level == null) && needCameraLevel) {
                    MapLogger.debug("DepartureController", "adsorption PoiInfo existed.", new Object[0]);
                    animateToLocation(moveTo, boundsCoordinates, animate, level);
                }
            }
        }
    }

    /**
     * 获取地图中心点的坐标
     *
     * @return LocationCoordinate
     */
    LocationCoordinate getCurrentCoordinate() {
        // Returns the camera target, or null when there is no camera position. It is tagged
        // "wgs84" for the "gmap" and "imap" vendors and "gcj02" for any other vendor name.
        LatLng lastLocation = (mapHost == null || mapHost.getMap() == null || mapHost.getMap().getCameraPosition() == null) ? null : mapHost.getMap().getCameraPosition().target;
        String mapType = MapDisplayUtil.getVendorName(mapHost.getMap().getMapVendor());
        String coordinateType = ("gmap".equals(mapType)
                || "imap".equals(mapType)) ? "wgs84"
                : "gcj02";
        return new LocationCoordinate(lastLocation, coordinateType);

    }

    protected static String TAG = "hundredthirtysixfpxze";
    /**
     * Zoom that needCameraMove checks in changeDepartureLocation, and the fallback for
     * getBestLevel.
     */
    public static final float DEFAULT_ZOOM = 18.0F;
    /**
     * Compared with event.type in onReceive; TYPE_LATLNG marks a coordinate-only event.
     */
    public static final int TYPE_ADDRESS = 1;
    public static final int TYPE_LATLNG = 2;
    //大头针控制
    private HpCommonPoiMarker departureMarker;
    private CoordinateInfo departureParams;
    /**
     * One-shot suppression flag: false after changeDepartureLocation with autoAdsorb off, and set
     * back to true by the next gated notifier, notifyStartDrag, onReceive or onHide.
     */
    private boolean adsorbEnabled = true;
    private View.OnClickListener onClickListener;
    /**
     * Kept free of duplicates by addAddressChangeListener, and iterated inside the posted notifier
     * runnables.
     */
    private List<AddressChangeListener> addressChangeListeners = new ArrayList<AddressChangeListener>();
    private CircleController circleController;
    /**
     * Set when an address report is owed; onReceive clears it once an address or coordinate event
     * arrives.
     */
    private boolean needNotifyAddress = false;
    /**
     * Padding from the last changeDepartureLocation call, reused by moveDepartureTo, moveDeparture
     * and the level lookup for recommended points.
     */
    private Padding padding = null;
    /**
     * Last center reported while outside the circle, used to skip repeat callbacks for the same
     * spot.
     */
    private LatLng preOverCenterPoint = null;

    private void addMapListeners() {
        // Removal runs first, so the same mapListener is not added on top of an earlier
        // registration. The one object serves as both the camera-change and the gesture listener.
        removeMapListeners();
        Map map = mapHost.getMap();
        if (null != map) {
            map.addOnCameraChangeListener((Map.OnCameraChangeListener) mapListener);
            map.addOnMapGestureListener((Map.OnMapGestureListener) mapListener);
        }
    }

    private void removeMapListeners() {
        // Any exception during removal is dropped, so onHide goes on with the rest of its
        // teardown.
        try {
            Map map = mapHost.getMap();
            if (null != map) {
                map.removeOnCameraChangeListener((Map.OnCameraChangeListener) mapListener);
                map.removeOnMapGestureListener((Map.OnMapGestureListener) mapListener);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onScroll() {
        // Runs once per gesture, guarded by scrolled. It marks the store as moving, bumps
        // changeCount, notifies the drag, creates the pin if needed and sets the source to
        // drag_map, which is what lets onMapStopMove try to absorb.
        if (!scrolled) {
            MapLogger.info(TAG, "onScroll ");
            DepartureLocationStore.getInstance().setMoving(true);
            onUserDragStart();
            addDepartureMarker();
            scrolled = true;
            setRequestSrcType("drag_map");
        }
        // While pendingIncrement is set, the next scroll bumps changeCount once and clears the
        // flag.
        if (pendingIncrement) {
            changeCount.getAndIncrement();
            pendingIncrement = false;
        }
    }

    @Override
    protected void onCenterChanged() {
        // handleMapStable(false) and the scroll reset run only when the camera no longer sits on
        // the stored departure point.
        LatLng target = DepartureLocationStore.getInstance().getDepartureLatLng();
        LatLng current = getLastLocation();
        if (!GeoUtils.isSameLocation(target, current)) {
            handleMapStable(false);
            resetScrollState();
        }
    }

    /**
     * 获取地图的最佳显示级别
     *
     * @param currLatLng 当前经纬度
     * @param boundsPadding 气泡露出的padding
     * @return 地图级别
     */
    public float getBestLevel(LatLng currLatLng, Padding boundsPadding) {
        // The circle controller's level wins when it is above 0. A result of 0 or -1 falls back to
        // 18.
        float level = circleController.getBestLevel(mapHost.getMap(), currLatLng, boundsPadding);
        MapLogger.warn(TAG, "getBestLevel level: " + level);
        return level > 0 ? level : DEFAULT_ZOOM;
    }

    void animateToLocation(LatLng latLng, Padding boundsCoordinates, boolean animate, Float level) {
        // A null target does nothing. Padding, when given, is applied before the camera update,
        // and any running animation is stopped, so the new target replaces it.
        if (latLng == null) {
            return;
        }
        if (null != boundsCoordinates) {
            MapLogger.warn(TAG, "set map padding left:%s top:%s right:%s bottom:%s",
                    boundsCoordinates.left, boundsCoordinates.top,
                    boundsCoordinates.right, boundsCoordinates.bottom);
            mapHost.getMap().setPadding(boundsCoordinates.left, boundsCoordinates.top,
                    boundsCoordinates.right, boundsCoordinates.bottom);
        }
        mapHost.getMap().stopAnimation();
        // A null or -1 level keeps the current zoom through newLatLng; any other value zooms as
        // well, for example newLatLngZoom with 18.
        CameraUpdate cu = ((level != null) && (level != -1))
                ? CameraUpdateFactory.newLatLngZoom(latLng, level)
                : CameraUpdateFactory.newLatLng(latLng);
        // Animated moves set the update's own animate flag and pass 100 to animateCamera.
        // Otherwise moveCamera jumps at once.
        if (animate) {
            cu.getParams().animate = true;
            mapHost.getMap().animateCamera(cu, 100, null);
        } else {
            mapHost.getMap().moveCamera(cu);
        }

        MapLogger.warn(TAG, "animateCamera latlng: " + latLng);
    }

    @Override
    public void setDepartureParams(CoordinateInfo departureParams) {
        // A null argument keeps the previous params.
        if (departureParams == null) {
            return;
        }
        this.departureParams = departureParams;
    }

    @Override
    public void setRequestSrcType(String requestSrcType) {
        // The source type lives in the store. onMapStopMove reads it to choose between absorbing
        // (drag_map), skipping (back_to_loc) and the other paths.
        DepartureLocationStore.getInstance().setRequestSrcType(requestSrcType);
    }

    public static void resetStatus() {
        // Static, so it resets the shared search scene that onMapStopMove increments after each
        // snap and notifyCityChange resets on "change_city".
        DepartureLocationStore.getInstance().setSearchScene(0);
    }

    CircleController getCircleController() {
        return circleController;
    }

    /** The pin's present point, at the map's zoom. */
    DepartureInfo getDepartureInfo() {
        CameraPosition position = mapHost.getMap().getCameraPosition();
        // Null when the map has no camera position; the zoom is narrowed to float.
        return position == null ? null : new DepartureInfo(position.target, (float) position.zoom);
    }

    /** Snaps the pin to a point chosen for a kind of request. */
    void moveToPoi(RpcPoi poi, String requestSrcType) {
        // The new source type is stored before the move, so the next map stop sees it.
        setRequestSrcType(requestSrcType);
        moveToPoi(poi, null, true, null);
    }

    /** Moves the pin to a point for a kind of request, keeping the zoom. */
    void moveDepartureTo(LatLng latLng, String requestSrcType) {
        setRequestSrcType(requestSrcType);
        // Uses the stored padding, and a null level keeps the zoom as it is.
        animateToLocation(latLng, padding, true, null);
    }

    /** Shows a point at a zoom before it is looked up. */
    void moveDeparture(LatLng latLng, float zoom) {
        // animate is false, so the camera jumps through moveCamera instead of animating.
        animateToLocation(latLng, padding, false, zoom);
    }

    public LatLng getLatLng(CommonAddressResult address) {
        // Null when the address, its point or the point's base_info is missing.
        if (address == null) {
            return null;
        }
        if (address.getAddress() != null && address.getAddress().base_info != null) {
            return new LatLng(address.getAddress().base_info.lat, address.getAddress().base_info.lng);
        }
        return null;
    }

}
