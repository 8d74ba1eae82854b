package com.sdk.poibase.model.poi;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.HashMap;
import java.util.Map;

/** The request for the start stations around a reversed point, with where the user stands. */
public class StartInfoParam {
    public int productid;
    public String acckey;
    public double reverseLat;
    public double reverseLng;
    public double userLat;
    public double userLng;
    public float accuracy;
    public String provider;
    public String callerId;
    public boolean isPassenger;
    public String coordinateType;
    public String token;
    public String passengerId;
    /** Seconds since the epoch. */
    public long departureTime;
    public String mapSdkType;
    public int filterRec;
    public String lang;
    public String requsterType;
    public RpcPoi orderStartPoint;
    public RpcPoiBaseInfo destPoint;
    public String requestSrcType;
    public String requestScene;
    public String orderId;

    /** The query: the point to reverse, the user's location and who asks. */
    public Map<String, Object> toMap(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("product_id", productid);
        params.put("acc_key", acckey);
        params.put("select_lat", reverseLat);
        params.put("select_lng", reverseLng);
        params.put("user_loc_lat", userLat);
        params.put("user_loc_lng", userLng);
        params.put("user_loc_accuracy", accuracy);
        params.put("user_loc_provider", provider);
        params.put("datatype", isPassenger ? 1 : 0);
        params.put("departure_time", departureTime);
        params.put("filter_rec", filterRec);
        params.put("platform", "2");
        putIfSet(params, "caller_id", callerId);
        putIfSet(params, "coordinate_type", coordinateType);
        putIfSet(params, "token", token);
        putIfSet(params, "passenger_id", passengerId);
        putIfSet(params, "sdkmaptype", mapSdkType);
        putIfSet(params, "lang", lang);
        putIfSet(params, "requester_type", requsterType);
        putIfSet(params, "request_src_type", requestSrcType);
        putIfSet(params, "request_scene", requestScene);
        putIfSet(params, "order_id", orderId);
        return params;
    }

    /** The body: the order's start and the trip's destination, as JSON, when known. */
    public Map<String, Object> getStartMap(Context context) {
        Map<String, Object> body = new HashMap<>();
        Gson gson = new Gson();
        if (orderStartPoint != null && orderStartPoint.base_info != null) {
            body.put("order_start_poi", gson.toJson(orderStartPoint.base_info));
        }
        if (destPoint != null) {
            body.put("dest_poi", gson.toJson(destPoint));
        }
        return body;
    }

    private static void putIfSet(Map<String, Object> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
