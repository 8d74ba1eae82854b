/*
 * Handles a tap on a recommended pickup marker. It raises the controller's clicked-marker flag,
 * stores the tapped POI as the departure in the location store, sends the selection and a tracking
 * event, logs it, and finally moves the map camera to the POI. The parameter model supplies the
 * biz id, context, caller id, scene type and map, and the controller type picks the departure
 * params built for the store update.
 */
package com.didi.sdk.map.mappoiselect.recommend;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.mappoiselect.DepartureController;
import com.didi.sdk.map.mappoiselect.DepartureControllerType;
import com.didi.sdk.map.mappoiselect.DepartureParams;
import com.didi.sdk.map.common.hundredthirtysixfpxze.DepartureLocationStore;
import com.didi.sdk.map.mappoiselect.extra.IDepartureParamModel;
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;
import com.didi.sdk.map.mappoiselect.recommend.item.PoiMarkerItem;
import com.didi.sdk.map.mappoiselect.tracking.DepartureTracker;
import com.didi.sdk.map.mappoiselect.util.MapCameraHelper;
import com.didi.sdk.map.session.MapSession;
import com.sdk.poibase.MapLogger;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;

/**
 * 大头针点击逻辑（吸附）
 */
public class MarkerClickListener implements PoiMarkerItem.OnMarkerClickListener {
    // 大头针参数模型
    private final IDepartureParamModel paramModel;
    private HpCommonPoiMarker departureMarker;
    /**
     * The initializer is always replaced in the constructor, so each instance uses the type passed
     * in.
     */
    private DepartureControllerType controllerType = DepartureControllerType.DEPARTURE_V6;

    public MarkerClickListener(IDepartureParamModel paramModel, HpCommonPoiMarker hpDepartureMarker,
                               DepartureControllerType controllerType) {
        this.paramModel = paramModel;
        this.departureMarker = hpDepartureMarker;
        this.controllerType = controllerType;
    }

    @Override
    public void onMarkerClick(final PoiMarkerItem marker) {
        // Raised before the store update below, so the flag is already set while the departure
        // changes.
        DepartureController.setClickedMarker(true);
        // The same point is stored as the departure and used as the camera target at the end.
        LatLng poi = new LatLng(marker.getPoi().base_info.lat,
                marker.getPoi().base_info.lng);
        // The update is tagged as a POI click from the front end, with the session's current scene
        // and params built from the model's context and the controller type.
        DepartureLocationStore.getInstance().updateDeparture(marker.getPoi(), true,
                poi, paramModel.getBizId(),
                true, MapSession.getInstance().getScene(),
                "click_poi", "frontend",
                DepartureParams.create(paramModel.getContext(), controllerType, false));

        // 点击大头针打点
        FenceInfo fenceInfo = DepartureLocationStore.getInstance().getFenceInfo();
        // 点击大头针下推 poi 信息
        RpcPoi rpcPoi = marker.getPoi();
        // Pushes the tapped POI along with the caller id and scene type.
        DepartureTracker.notifyPoiSelected(rpcPoi, paramModel.getCallerId(),
                paramModel.getSceneType());
        // The fence is read back from the store after the update; with no fence the event is
        // labelled absorb_no_fence, and a null POI gives no_searchid and null base info.
        DepartureTracker.trackDeparturePoiInfo(true, true, "click_rec",
                fenceInfo == null ? "absorb_no_fence" : fenceInfo.fenceId,
                rpcPoi == null ? "no_searchid" : rpcPoi.searchId,
                rpcPoi == null ? null : rpcPoi.base_info);
        MapLogger.info("departuretask",
                "rdmarkeronclick click_rec move to %s",
                rpcPoi == null ? "no_start" : rpcPoi.toString());

        // 移动地图到 poi 位置
        MapCameraHelper.moveCamera(paramModel.getMap(), poi);
    }
}
