/*
 * Builds and sends the two network requests of the hot map through NetManager: a POST to
 * dHeatMap/index for heat data, and a request to dHeatMapRecommend for recommended spots. Each
 * public method first cancels the task handle it saved from its previous send of the same kind,
 * then stores the new handle. Location, city id, ticket and app version are read from shared
 * singletons while the request is built. The caller supplies the map view parameters and the
 * callback.
 */
package com.didi.sdk.business.core.hotmap.presenter;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.business.api.AccessKeyProvider;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.business.api.LocationService;
import com.didi.sdk.business.api.LocationTypes;
import com.didi.sdk.business.core.hotmap.mode.RecommendListResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.foundation.net.NetManager;
import com.didi.sdk.foundation.net.NetRequest;

/**
 * 数据请求逻辑
 */
public class HotMapRequest {

    /**
     * Sent as maptype to name the coordinate system of the lat/lng values, GCJ-02.
     */
    private final static String MAP_TYPE = "GCJ02";

    /**
     * Fixed 0 sent for both req_type and bu_source.
     */
    private static final int DEFAULT_VALUE = 0;

    /**
     * Handle returned by NetManager.send, kept only so the request can be cancelled on the next
     * call.
     */
    private Object recommendTask;

    private Object hotMapTask;


    /**
     * 热力图请求
     */
    public <T> void query(String requestId,
                          String ticket,
                          int dataType,
                          int businessId,
                          int carLevel,
                          int polygonType, // distance
                          double zoomLevel, // zoom level
                          int clickSource, // req_source_type
                          LatLng clickPoint, // click center latlng
                          NetCallback<T> callback) {

        cancelHotMapTask();
        requestHotMap(requestId,
                ticket,
                dataType,
                DEFAULT_VALUE, // req_type
                businessId,
                carLevel,
                polygonType,
                zoomLevel,
                clickSource,
                clickPoint,
                callback);
    }

    /**
     * 推荐点请求
     */
    public void loadRecommend(NetCallback<RecommendListResponse> callback) {
        cancelRecommendTask();

        // Unlike the hot map request, this one sends only the current latitude, longitude and city
        // id, and sets no POST flag.
        NetRequest request = new NetRequest.Builder()
                .setPath("dHeatMapRecommend")
                .setHost(HostConfig.getInstance().getRecommendHost())
                .addParam("lat", LocationService.getInstance().getLatitude())
                .addParam("lng", LocationService.getInstance().getLongitude())
                .addParam("city_id", LocationService.getInstance().getCityId())
                .build();

        recommendTask = NetManager.getInstance().send(request, callback);
    }

    private <T> void requestHotMap(String requestId,
                                   String ticket,
                                   int dataType,
                                   int reqType,
                                   int businessId,
                                   int carLevel,
                                   int polygonType, // distance
                                   double zoomLevel, // zoom level
                                   int clickSource, // req_source_type
                                   LatLng clickPoint, // click center latlng
                                   NetCallback<T> callback) {


        // getLastLocation may return null; lat and lng then go out as 0, as does the display
        // center when clickPoint is null.
        final LocationTypes.LatLngPoint data = LocationService.getInstance().getLastLocation();

        // The params carry two locations: lat/lng is the device's last fix, while
        // disp_center_lat/lng is the point the caller passed in. max_ret_num, cluster_accuracy and
        // rec_radius are sent as empty strings.
        NetRequest request = new NetRequest.Builder()
                .setPath("dHeatMap/index")
                .setHost(HostConfig.getInstance().getHotMapHost())
                .setPost(true)
                .addParam("xtype", 1)
                .addParam("ticket", AppInfo.getInstance().getTicket())
                .addParam("lat", data != null ? data.lat : 0d)
                .addParam("lng", data != null ? data.lng : 0d)
                .addParam("maptype", MAP_TYPE)
                .addParam("distance", polygonType)
                .addParam("zoom", zoomLevel)
                .addParam("disp_center_lng", clickPoint != null ? clickPoint.longitude : 0d)
                .addParam("disp_center_lat", clickPoint != null ? clickPoint.latitude : 0d)
                .addParam("req_source_type", clickSource)
                .addParam("bu_source", DEFAULT_VALUE)
                .addParam("appversion", AccessKeyProvider.getInstance().getAppVersion())
                .addParam("datatype", 2)
                .addParam("req_type", reqType)
                .addParam("business_id", businessId)
                .addParam("car_level", carLevel)
                .addParam("max_ret_num", "")
                .addParam("cluster_accuracy", "")
                .addParam("rec_radius", "")
                .addParam("label_list", ticket)
                .addParam("is_req_lable", dataType)
                .addParam("city_id", LocationService.getInstance().getCityId())
                .setRequestId(requestId)
                .build();

        // Overwrites the old handle, which cancelHotMapTask has already cancelled.
        hotMapTask = NetManager.getInstance().send(request, callback);
    }

    private void cancelRecommendTask() {
        if (recommendTask != null) {
            NetManager.getInstance().cancel(recommendTask);
        }
    }

    private void cancelHotMapTask() {
        if (hotMapTask != null) {
            NetManager.getInstance().cancel(hotMapTask);
        }
    }

}
