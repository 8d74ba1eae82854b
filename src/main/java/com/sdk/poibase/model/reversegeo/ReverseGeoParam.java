package com.sdk.poibase.model.reversegeo;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.poibase.UserInfoCallback;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A reverse-geocoding request: the place to name (targetAddress), the user's place and who asks
 * (the user's identity through getUserInfoCallback, when given).
 */
public class ReverseGeoParam implements Serializable {
    public int productid;
    public String accKey;
    public String appVersion;
    public String platform;
    public String mapType;
    public String coordinate_type;
    public String requester_type;
    public String callerId;
    public String lang;
    public RpcPoiBaseInfo currentAddress;
    public RpcPoiBaseInfo targetAddress;
    public UserInfoCallback getUserInfoCallback;

    public static Map<String, Object> toMap(Context context, ReverseGeoParam param) {
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", param.productid);
        map.put("acc_key", param.accKey);
        map.put("app_version", param.appVersion);
        map.put("platform", param.platform);
        map.put("map_type", param.mapType);
        map.put("coordinate_type", param.coordinate_type);
        map.put("requester_type", param.requester_type);
        if (!TextUtils.isEmpty(param.callerId)) {
            map.put("caller_id", param.callerId);
        }
        if (!TextUtils.isEmpty(param.lang)) {
            map.put("lang", param.lang);
        }
        if (param.getUserInfoCallback != null) {
            map.put("user_id", param.getUserInfoCallback.getUserId());
            map.put("token", param.getUserInfoCallback.getToken());
        }
        if (param.currentAddress != null) {
            map.put("user_loc_lat", param.currentAddress.lat);
            map.put("user_loc_lng", param.currentAddress.lng);
        }
        if (param.targetAddress != null) {
            map.put("select_lat", param.targetAddress.lat);
            map.put("select_lng", param.targetAddress.lng);
        }
        return map;
    }
}
