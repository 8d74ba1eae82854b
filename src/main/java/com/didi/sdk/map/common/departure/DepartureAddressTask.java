/*
 * Reverse-geocodes a departure point and applies the answer to the departure pin, circle, fence
 * and shared store. A task is created only through start, which needs a presenter with a map host.
 * execute starts the marker loading animation, then fetch moves the departure and hands a listener
 * to DepartureLocationStore.reverseLocation. Each stage re-checks isLatestTask against the
 * presenter, so a response that arrives after a newer task has begun changes nothing. On success
 * handleDistanceIllegal chooses between fence notification, circle handling or an absorb point
 * before moving the pin. On error the store is cleared and the circle test chooses between moving
 * the pin and posting a modify-departure event.
 */
package com.didi.sdk.map.common.departure;

import android.os.Bundle;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.event.SdkEvent;
import com.didi.sdk.log.SdkLog;
import com.didi.sdk.map.common.base.fence.FenceDrawer;
import com.didi.sdk.map.common.base.model.CoordinateInfo;
import com.didi.sdk.map.common.base.model.DepartureInfo;
import com.didi.sdk.map.common.base.model.MapHost;
import com.didi.sdk.map.common.base.hundredthirtysixgazjqjmf.GeoUtils;
import com.didi.sdk.map.common.base.util.MapCameraUtil;
import com.didi.sdk.map.common.base.util.MapPoiUtils;
import com.didi.sdk.map.common.departure.callback.DepartureCircleCallback;
import com.didi.sdk.map.common.hundredthirtysixfpxze.DepartureLocationStore;
import com.didi.sdk.store.Listener;
import com.sdk.poibase.MapLogger;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.poi.ReverseStationsInfo;

import java.util.List;

public class DepartureAddressTask {
    /**
     * Identifier passed to presenter.isLatestRequest; it is set once and decides whether this task
     * may still touch the map.
     */
    private int taskId;
    private final String tag = DepartureAddressTask.class.getSimpleName();

    private DepartureInfo departure;
    private CoordinateInfo sourceInfo;

    private DepartureController presenter;
    private MapHost mapHost;

    private DepartureAddressTask(DepartureInfo departure,
                                 DepartureController presenter,
                                 int taskId) {
        this.taskId = taskId;
        this.presenter = presenter;
        // A null departure falls back to the presenter's current departure info, and every later
        // use of departure.latLng relies on that result.
        this.departure = departure == null ? presenter.getDepartureInfo() : departure;
        if (presenter.getDepartureParams() != null) {
            // When the presenter has no departure params, sourceInfo stays null and is passed to
            // reverseLocation as it is.
            this.sourceInfo = presenter.getDepartureParams();
        }
        if (presenter != null) {
            this.mapHost = presenter.getMapHost();
        }
    }

    /**
     * Returns silently when the presenter or its map host is null, so no request is made and no
     * listener is ever called.
     */
    public static void start(DepartureInfo departure, DepartureController presenter, int taskId) {
        if (presenter == null || presenter.getMapHost() == null) {
            return;
        }
        final DepartureAddressTask reverseLocation = new DepartureAddressTask(departure, presenter, taskId);
        reverseLocation.execute();
    }

    private void execute() {

        // Checked before the loading animation starts, so a superseded task never starts the
        // animation.
        if (!isLatestTask()) {
            SdkLog.forTag(tag).d("isLatestTask == false return.");
            return;
        }

        if (null != presenter.getDepartureMarker()) {
            presenter.getDepartureMarker().startLoadingAnimation();
            SdkLog.forTag("departureController").d("startLoadingAnimation");
        }

        // The source type is captured before the asynchronous request and used in the success path
        // and the event extras. The pin move in the error path instead reads the store's value at
        // callback time, which may have changed since.
        final String requestSrcType = DepartureLocationStore.getInstance().getRequestSrcType();
        fetch(new Listener<ReverseStationsInfo>() {

            @Override
            public void onSuccess(ReverseStationsInfo reverseStationsInfo) {
                // Checked again because a newer task may have started while this request was in
                // flight.
                if (!isLatestTask()) {
                    SdkLog.forTag(tag).d("isLatestTask2 == false return.");
                    return;
                }

                if (null != presenter.getDepartureMarker()) {
                    SdkLog.forTag(tag).d("stop Departure animation");
                    presenter.getDepartureMarker().stopAnimation();
                }

                // 判断 reverseLocation 返回的fence, 展示气泡
                handleDistanceIllegal(requestSrcType, reverseStationsInfo);
            }

            @Override
            public void onError(int errorCode) {
                MapLogger.warnFormatted(tag, "error code %d", errorCode);
                SdkLog.forTag(tag).d("reverseDepartureLocation failed.");

                // The failure is logged for every task, but only the latest task changes the
                // marker, the store or the circle.
                if (!isLatestTask()) {
                    return;
                }

                if (null != presenter.getDepartureMarker()) {
                    presenter.getDepartureMarker().stopAnimation();
                }

                // The store is cleared first, so the circle below is shown under whatever
                // departure key the store reports after clearing.
                DepartureLocationStore.getInstance().clear();

                // 隐藏补点
                presenter.getPoiSelector().hide();

                // 展示圆
                presenter.getCircleController().showCircle(DepartureLocationStore.getInstance().getDepartureKey());

                // Outside the circle, the circle is hidden and the pin moves to the requested
                // point. Otherwise a modify-departure event with code 2 is posted, carrying the
                // request-time source type.
                if (presenter.getCircleController().isInCircle(departure.latLng)) {
                    // 在圆外
                    presenter.getCircleController().hideCircle();
                    presenter.moveDepartureTo(departure.latLng, DepartureLocationStore.getInstance().getRequestSrcType());
                } else {
                    // 地址获取失败
                    SdkLog.forTag(tag).e("地址获取失败");
                    // Event code 2 carries the requested point as its payload and the captured
                    // source type under the key operation_key.
                    SdkEvent event = new SdkEvent("com.didi.passenger.ACTION_MODIFY_DEPARTURE_ADDRESS", 2, departure.latLng);
                    Bundle bundle = new Bundle();
                    bundle.putString("operation_key", requestSrcType);
                    event.setExtras(bundle);
                    DepartureLocationStore.getInstance().postEvent(event);
                }
            }
        });
    }


    /**
     * 同时获取到了围栏（推荐点）, 起点围栏（精准上车点）
     */
    public void fetch(final Listener<ReverseStationsInfo> fetchListener) {
        // With no presenter nothing is moved or requested, and the listener is never called.
        DepartureController currentPresenter = presenter;
        if (currentPresenter == null) {
            return;
        }

        // The departure is moved to the requested point and zoom before the request is sent, not
        // after the answer arrives.
        currentPresenter.moveDeparture(departure.latLng, departure.zoom);

        DepartureLocationStore.getInstance().reverseLocation(mapHost, sourceInfo, departure, fetchListener);
    }

    /**
     * 根据云端围栏和方法参数中的requestSrcType 判断 此定位点是否跟自动定位点的逻辑一样
     * <p>
     * 1 先判是否在圆形范围内,以判断是否需要展示补点
     * 2.判断是否需要吸附,如果吸附需要直接移动marker到吸附点
     */
    public void handleDistanceIllegal(final String requestSrcType, ReverseStationsInfo reverseStationsInfo) {
        // The same guard is repeated here because this public method can also be called directly,
        // outside the listener.
        if (!isLatestTask()) {
            MapLogger.debug(tag, "handleDistanceLlegal taskid is same operation: " + requestSrcType);
            return;
        }

        SdkLog.forTag(tag).d("handleDistanceLlegal.");

        // 云端圆action替换
        if (reverseStationsInfo.dragBorderInfo != null
                && reverseStationsInfo.dragBorderInfo.centerPos != null && reverseStationsInfo.dragBorderInfo.centerPos.base_info != null) {
            DepartureLocationStore.getInstance().setDragCenterPoi(reverseStationsInfo.dragBorderInfo.centerPos);
        } else {
            MapLogger.debug(tag, "handleDistanceLlegal dragBorderInfo is null: " + reverseStationsInfo.dragBorderInfo);
        }

        // Circles are drawn from the departure key with a map-host callback, then from the drag
        // border, then from the start fence, before any position test.
        presenter.getCircleController().showCircle(DepartureLocationStore.getInstance().getDepartureKey(), new DepartureCircleCallback(mapHost));
        presenter.getCircleController().showCircle(reverseStationsInfo.dragBorderInfo, DepartureLocationStore.getInstance().getDepartureKey());

        presenter.getCircleController().showCircle(reverseStationsInfo.startFenceInfo);

        // 当前在起点围栏内
        if (FenceDrawer.containsPoint(reverseStationsInfo.startFenceInfo, departure.latLng, mapHost.getMapView())) {

            MapLogger.debug(tag, "handleDistanceLlegal reverseStationsInfo move to fetch...");

            DepartureLocationStore.getInstance().setFenceInfo(reverseStationsInfo.startFenceInfo);

            String bubbleInfo = "";
            if (reverseStationsInfo.startFenceInfo != null) {
                bubbleInfo = reverseStationsInfo.startFenceInfo.fenceBubbleDesc;
            }

            presenter.getPoiSelector().hide();
            presenter.notifyFenceArea(bubbleInfo, departure.latLng, requestSrcType);
        } else {
            MapLogger.debug(tag, "handleDistanceLlegal reverseStationsInfo not move to fetch...");
            // 在圆外
            if (presenter.getCircleController().isInCircle(departure.latLng)) {
                MapLogger.debug(tag, "handleDistanceLlegal center is over circle...");

                presenter.getCircleController().hideCircle();
                presenter.moveDepartureTo(departure.latLng, requestSrcType);

            } else {
                // Candidates are tried in priority order: a recommended poi near the pin, the
                // server centerPos flagged for absorb, the store's recommended start points, then
                // the plain start poi. The first match saves a result, moves the pin and returns.
                presenter.getCircleController().clear();

                // 更新云端数据，最新的一份
                DepartureLocationStore.getInstance().updateStations(reverseStationsInfo);

                // 如果pin正好在推荐点上，直接跳过吸附操作，直接更新地址
                RpcPoi poi = MapPoiUtils.findNearbyRecommendPoi(reverseStationsInfo.getPoiList(), departure.latLng);
                if (poi != null) {
                    // A nearby recommended poi is saved with the pin's own coordinates rather than
                    // the poi's, because the pin is already on it.
                    DepartureLocationStore.getInstance().saveResult(reverseStationsInfo,
                            departure.latLng, poi,
                            requestSrcType, "backend");
                    MapLogger.debug(tag, "handleDistanceLlegal just_same_absorb move to " + poi);
                    presenter.moveToPoi(poi, requestSrcType);
                    return;
                }

                // 如果开启了后台吸附，直接跳转到吸附点
                poi = getRecommendAbsorbPoi(reverseStationsInfo);
                if (poi != null) {
                    // For an absorb point, the saved position is taken from the poi's base_info,
                    // so the pin jumps to the absorb point.
                    LatLng latLng = new LatLng(poi.base_info.lat, poi.base_info.lng);
                    DepartureLocationStore.getInstance().saveResult(reverseStationsInfo, latLng,
                            poi, requestSrcType, "backend");

                    MapLogger.debug(tag, "handleDistanceLlegal adsorb start move to " + poi);
                    presenter.moveToPoi(poi, requestSrcType);
                    return;
                }

                // 查找是否有端上返回的吸附点
                poi = findAbsorbPoi(DepartureLocationStore.getInstance().getRecStartPoints());
                if (poi != null) {
                    LatLng latLng = new LatLng(poi.base_info.lat, poi.base_info.lng);
                    DepartureLocationStore.getInstance().saveResult(reverseStationsInfo, latLng, poi,
                            requestSrcType, "backend");
                    MapLogger.debug(tag, "handleDistanceLlegal absorb_by_server move to " + poi);
                    presenter.moveToPoi(poi, requestSrcType);
                    return;
                }

                // 没有吸附点 或者服务没开后台吸附，直接使用当前的经纬度，然后显示逆地址结果
                saveNoAbsorb(reverseStationsInfo, requestSrcType);
                RpcPoi startPoi = reverseStationsInfo.getStartPoi();
                MapLogger.debug(tag, "handleDistanceLlegal no_absorb move to " + startPoi);
                presenter.moveToPoi(startPoi, requestSrcType);
            }
        }
    }

    /**
     * Overwrites the start poi's coordinates with the pin's, so the moveToPoi call that follows
     * keeps the pin where it is. The result is saved with a null poi and source none, and
     * getStartPoi must not return null.
     */
    private void saveNoAbsorb(ReverseStationsInfo reverseStationsInfo, String requestSrcType) {
        reverseStationsInfo.getStartPoi().base_info.lat = departure.latLng.latitude;
        reverseStationsInfo.getStartPoi().base_info.lng = departure.latLng.longitude;
        DepartureLocationStore.getInstance().saveResult(reverseStationsInfo, departure.latLng, null,
                requestSrcType, "none");

        // The camera is moved only when GeoUtils reports that its target differs from the
        // departure point, which avoids a redundant camera move.
        if (!GeoUtils.isSameLocation(departure.latLng, mapHost.getMapView().getCameraPosition().target)) {
            MapCameraUtil.moveCamera(mapHost.getMapView(), departure.latLng);
        }
    }

    /**
     * 检测是否开启了后台吸附，如果开启了，返回 centerPos；否则返回null
     */
    private RpcPoi getRecommendAbsorbPoi(ReverseStationsInfo serverReverseStationsInfo) {
        // The absorb flag must equal exactly 1. A value of 0 or 2, or a null anywhere in the
        // chain, yields null.
        if (null != serverReverseStationsInfo
                && null != serverReverseStationsInfo.dragBorderInfo
                && null != serverReverseStationsInfo.dragBorderInfo.centerPos
                && null != serverReverseStationsInfo.dragBorderInfo.centerPos.base_info
                && 1 == serverReverseStationsInfo.dragBorderInfo.centerPos.base_info.is_recommend_absorb) {
            return serverReverseStationsInfo.dragBorderInfo.centerPos;
        }
        return null;
    }

    /**
     * Returns the first poi in list order whose absorb flag is 1. For flags [0, 1, 1] it returns
     * the second element. Every element's base_info must be non-null up to the match.
     */
    static RpcPoi findAbsorbPoi(List<RpcPoi> poiList) {
        if (poiList == null || poiList.isEmpty()) {
            return null;
        }

        for (RpcPoi poi : poiList) {
            if (1 == poi.base_info.is_recommend_absorb) {
                return poi;
            }
        }
        return null;
    }

    private RpcPoi createDeparturePoi() {
        LatLng center = null;
        if (presenter.getDepartureInfo() != null) {
            center = presenter.getDepartureInfo().latLng;
        }

        RpcPoi poi = null;
        if (presenter.getDepartureInfo() != null) {
            poi = new RpcPoi();
            poi.base_info = new RpcPoiBaseInfo();
            poi.base_info.lng = center.longitude;
            poi.base_info.lat = center.latitude;
        }

        return poi;
    }

    /**
     * Delegates to the presenter, which start has already checked for null, so a task is current
     * only while its taskId matches the presenter's latest request.
     */
    private boolean isLatestTask() {
        if (presenter.isLatestRequest(taskId)) {
            return true;
        }

        return false;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
