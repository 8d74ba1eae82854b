/*
 * Sends hot map and recommendation requests through a HotMapRequest and hands the results to a
 * Listener. query stamps each request with requestId. The hot map callbacks compare the id they
 * are given with the current value and drop replies that do not match. loadRecommend sets a
 * volatile busy flag that either recommendation callback clears. On failure the listener gets
 * nulls: onHotMap(null, null) or onRecommend(null).
 */
package com.didi.sdk.business.core.hotmap.presenter;

import android.app.Activity;
import android.content.Context;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.business.core.hotmap.HotMapLocation;
import com.didi.sdk.business.core.hotmap.mode.RecommendListResponse;
import com.didi.sdk.business.core.hotmap.mode.XHotMapInfoResponse;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.tools.utils.StringUtils;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 处理数据请求和回调
 *
 */
public class HotMapPresenter {

    /**
     * Callers tell success from failure by nulls; onHotMap receives both the raw JSON and its
     * parsed form.
     */
    public interface Listener {

        void onRecommend(RecommendListResponse.RecommendInfo recommendInfo);

        void onHotMap(String hotMapJson, XHotMapInfoResponse.XHotMapInfo hotMapInfo);
    }


    /**
     * Starting value of businessId and carLevel, which reach the server as -1 through query.
     */
    public final static int INVALID_VALUE = -1;

    // 激活值上限
    private final long maxRequestId = (1l << 63) - 2;
    // 当前的激活值
    private long requestId = 0l;

    private final Activity activity;

    private Listener listener;

    private HotMapRequest requester;

    private int businessId;

    private int carLevel;

    private final HotMapLocation locationProvider;

    /**
     * Volatile so that a value written in a callback is seen by loadRecommend on another thread;
     * while it is true, further loadRecommend calls return without sending.
     */
    private volatile boolean recommendLoading = false;

    public HotMapPresenter(Activity activity, HotMapLocation locationProvider, Listener listener) {
        this.requester = new HotMapRequest();
        this.activity = activity;
        this.businessId = INVALID_VALUE;
        this.carLevel = INVALID_VALUE;
        this.locationProvider = locationProvider;
        this.listener = listener;
    }

    public void update(Context context, double bubbleLat, double bubbleLng, int businessId,
                       String xSortFlag, String currentTime, String orderTime,
                       String estimateId, String priceLevel, String requestTime) {

    }

    /**
     * 热力图请求
     */
    public void query(int businessId, double zoomLevel, double centerLat, double centerLng) {
        // Without a location provider no request is sent and the listener hears nothing.
        if (locationProvider == null) {
            return;
        }
        // Stored before sending, because the callbacks compare the id they receive against this
        // field.
        requestId = nextRequestId();

        String sTicket = "-1";

        int sourceType = 1;

        // The businessId argument travels as polygonType, which is sent as distance, while
        // this.businessId and this.carLevel go out as business_id and car_level. sTicket becomes
        // label_list, 0 becomes is_req_lable, and sourceType becomes req_source_type.
        requester.query(String.valueOf(requestId), sTicket, 0,  this.businessId, this.carLevel,
                businessId, zoomLevel, sourceType, new LatLng(centerLat, centerLng), hotMapCallback);
    }

    /**
     * 加载推荐
     */
    public void loadRecommend() {
        if (recommendLoading) {
            return;
        }

        recommendLoading = true;
        requester.loadRecommend(recommendCallback);

    }

    /**
     * 下一个激活值
     *
     * @return 下一个激活值
     */
    private long nextRequestId() {
        return 1L;
    }

    /*
     * 热力图回调
     */
    private final NetCallback<String> hotMapCallback = new NetCallback<String>() {
        @Override
        public void onReceiveResponse(String requestId, String result) {
            handleHotMapResponse(requestId, result);
        }

        @Override
        public void onReceiveError(String requestId, BaseNetResponse result) {
            // The id arrives as a String, so the long field is turned into text before comparing;
            // a mismatch means the reply is not for the current request.
            if (!StringUtils.equals(String.valueOf(HotMapPresenter.this.requestId), requestId)) {
                return;
            }

            if (listener == null) {
                return;
            }

            listener.onHotMap(null, null);
        }

        private void handleHotMapResponse(String requestId, String response) {
            if (!StringUtils.equals(String.valueOf(HotMapPresenter.this.requestId), requestId)) {
                return;
            }

            if (listener == null) {
                return;
            }

            try {
                // errno is read with a light JSONObject pass first, so Gson only maps bodies that
                // report success; a missing errno reads as 0 through optInt.
                JSONObject jsonObject = new JSONObject(response);
                int errno = jsonObject.optInt("errno");
                if (errno == 0) {
                    XHotMapInfoResponse hotMapInfoResponse = new Gson().fromJson(response, XHotMapInfoResponse.class);
                    XHotMapInfoResponse.XHotMapInfo hotMapInfo = null;
                    if (hotMapInfoResponse != null) {
                        hotMapInfo = hotMapInfoResponse.xHotMapInfo;
                    }
                    // Both the raw body and the parsed info are passed; hotMapInfo stays null when
                    // Gson returns null.
                    listener.onHotMap(response, hotMapInfo);

                }
            } catch (Exception e) {
                // 解析失败时按加载失败通知
                listener.onHotMap(null, null);
            }
        }
    };

    private final NetCallback<RecommendListResponse> recommendCallback = new NetCallback<RecommendListResponse>() {
        @Override
        public void onReceiveResponse(String requestId, RecommendListResponse result) {
            handleRecommendResponse(requestId, result);
        }

        @Override
        public void onReceiveError(String s, BaseNetResponse baseNetResponse) {
            // Cleared before the listener check, so loadRecommend can send again even when no
            // listener is set.
            recommendLoading = false;

            if (listener == null) {
                return;
            }

            listener.onRecommend(null);
        }

        private void handleRecommendResponse(String requestId, RecommendListResponse response) {
            recommendLoading = false;

            if (listener == null) {
                return;
            }

            // A success errno without recommendation info is reported the same way as an error, as
            // null.
            if (response.errno == 0 && response.getRecommendInfo() != null) {
                listener.onRecommend(response.getRecommendInfo());
            } else {
                listener.onRecommend(null);
            }

        }
    };


}
