/*
 * Reports analytics events through the Omega SDK, each as a parameter map under a fixed event
 * name: network interface state, HTTP failures and data initialization errors.
 */
package com.sdk.poibase.hundredthirtysixfpxze;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class OmegaTracker {
    // 网络接口类型
    public static final int TYPE_NETWORK = 1;
    // 其他原因
    public static final int TYPE_OTHER = 2;

    private static final String TRACK_TAG = "PoiBaseLibTrack";

    private static final String EVENT_NETWORK_INTERFACE_STATE = "tech_map_network_interface_state";

    public static void trackNetworkInterfaceState(final String tag, int productId, int errorCode, int networkInterfaceType) {
        Map<String, Object> params = new HashMap<>();
        params.put("product_id", productId);
        params.put("error_code", errorCode);
        params.put("network_interface_type", networkInterfaceType);
        OmegaSDK.trackEvent(EVENT_NETWORK_INTERFACE_STATE, params);
    }

    private static final String EVENT_HTTP_FAIL = "tech_map_http_res_fail";

    // 数据初始化
    private static final String TECH_POI_BASE_LIB_DATA_INIT_ERROR = "tech_poi_base_lib_data_init_error";

    public static void trackHttpFail(String tag, boolean hasType, int type, Exception e) {
        // With an explicit type of 0 nothing is reported, and any other explicit type is sent as
        // given. Without a type, it comes from the exception: an IOException from
        // NetworkHelper.post that wraps a SocketTimeoutException yields TYPE_NETWORK (1), and
        // anything else yields TYPE_OTHER (2).
        if (hasType && type == 0) {
            // type 为 0 时不打点
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("name", tag);
        if (hasType) {
            params.put("type", type);
        } else {
            boolean isNetworkException = NetworkHelper.isNetworkException(e);
            params.put("type", isNetworkException ? TYPE_NETWORK : TYPE_OTHER);
        }
        OmegaSDK.trackEvent(EVENT_HTTP_FAIL, params);
    }

    public static void trackDataInitError(String msg) {
        Map<String, Object> params = new HashMap<>();
        params.put("error_msg", msg);
        OmegaSDK.trackEvent(TECH_POI_BASE_LIB_DATA_INIT_ERROR, params);
    }

}
