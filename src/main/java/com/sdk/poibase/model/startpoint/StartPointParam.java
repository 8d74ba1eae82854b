/*
 * Request parameters for start point recommendation, built on CommonParam. Callers assign the
 * public fields directly, then call buildParams for the request map and getPreChooseParams for the
 * pre-chosen product and points. The two maps are built independently and share no state.
 */
package com.sdk.poibase.model.startpoint;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.util.SystemUtil;
import com.sdk.poibase.CommonParam;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StartPointParam extends CommonParam {
    public String currentPage;
    public String requestSourceType;
    public float userLocAccuracy;
    public String userLocProvider;
    public String passengerId;
    public RpcPoiBaseInfo startPoint;
    public RpcPoiBaseInfo destPoint;
    public String carType;
    public String wifiInfor;
    public String networkyType;
    public String productCategory;
    public boolean confirmed;//起点是否已经确认

    /**
     * Empty constructor; all state comes from field assignment after construction.
     */
    public StartPointParam() {

    }

    @Override
    public Map<String, Object> buildParams(Context context) {
        Map<String, Object> params = buildCommonParams(context);
        params.put("user_loc_accuracy", userLocAccuracy);
        if (!TextUtils.isEmpty(userLocProvider)) {
            params.put("user_loc_provider", userLocProvider);
        }
        if (!TextUtils.isEmpty(networkyType)) {
            params.put("networky_type", networkyType);
        }
        if (!TextUtils.isEmpty(passengerId)) {
            params.put("passenger_id", passengerId);
        }
        // userId comes from CommonParam and wins when set. If it is empty, user_id falls back to
        // passengerId, and it is omitted when both are empty.
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);
        } else {
            if (!TextUtils.isEmpty(passengerId)) {
                params.put("user_id", passengerId);
            }
        }
        String channelId = SystemUtil.getChannelId();
        if (!TextUtils.isEmpty(channelId)) {
            params.put("channel", channelId);
        }
        // Read at build time, so two calls on the same object give different local_time values.
        params.put("local_time", Long.valueOf(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(requestSourceType)) {
            params.put("request_source_type", requestSourceType);
        }
        if (!TextUtils.isEmpty(carType)) {
            params.put("car_type", carType);
        }

        if (!TextUtils.isEmpty(currentPage)) {
            params.put("current_page", currentPage);
        }

        // Sent as the integer 1 or 0 rather than a boolean.
        params.put("is_start_point_confirmed", Integer.valueOf(confirmed ? 1 : 0));

        return params;
    }

    /**
     * Always puts all three keys, even when productCategory or the points are null. The points are
     * sent as JSON strings, not nested maps.
     */
    public HashMap<String, Object> getPreChooseParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pre_product_category", productCategory);               //product category
        params.put("pre_choose_start_point", pointToJson(startPoint));   //pre chosen start address
        params.put("pre_choose_destination_point", pointToJson(destPoint));//pre chosen destination address
        return params;
    }

    /**
     * A null point gives an empty object string. Any JSONException gives an empty string, never
     * partial JSON. Null string fields are dropped, because org.json removes a key when put is
     * given null.
     */
    private String pointToJson(RpcPoiBaseInfo point) {
        JSONObject pointJson = new JSONObject();
        try {
            if (point != null) {
                pointJson.put("poi_id", point.poi_id);
                pointJson.put("displayname", point.displayname);
                pointJson.put("address", point.address);
                pointJson.put("addressAll", point.addressAll);
                pointJson.put("lat", point.lat);
                pointJson.put("lng", point.lng);
                pointJson.put("city_id", point.city_id);
                pointJson.put("city_name", point.city_name);
                pointJson.put("srctag", point.srctag);
                pointJson.put("coordinate_type", point.coordinate_type);
                pointJson.put("req_search_id", point.searchId);
                pointJson.put("walk_distance", point.walkDistance);
                pointJson.put("walk_time", point.walkTime);
                pointJson.put("confirm_pop_reason", point.confirmPopReason);
                pointJson.put("confirm_pop", point.confirmPop);
                pointJson.put("text_type", point.textType);
                pointJson.put("count_down_time", point.countDownTime);
            }
        } catch (JSONException e) {
            // An empty string here is distinct from the empty object returned for a null point.
            return "";
        }

        return pointJson.toString();
    }

}
