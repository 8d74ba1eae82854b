package com.sdk.poibase.model.endInfor;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.poibase.CommonParam;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.Map;

/** The request for the destination points around a chosen end: the common fields and the trip's. */
public class DestinationPointParam extends CommonParam {
    public String passengerId;
    public float userLocAccuracy;
    public String userLocProvider;
    public String requestSourceType;
    public RpcPoiBaseInfo preChooseStartPoi;
    public RpcPoiBaseInfo preChooseDestationPoi;

    @Override
    public Map<String, Object> buildParams(Context context) {
        Map<String, Object> params = buildCommonParams(context);
        params.put("user_loc_accuracy", userLocAccuracy);
        if (!TextUtils.isEmpty(userLocProvider)) {
            params.put("user_loc_provider", userLocProvider);
        }
        if (!TextUtils.isEmpty(passengerId)) {
            params.put("passenger_id", passengerId);
        }
        if (!TextUtils.isEmpty(requestSourceType)) {
            params.put("request_source_type", requestSourceType);
        }
        putPoi(params, "start", preChooseStartPoi);
        putPoi(params, "dest", preChooseDestationPoi);
        return params;
    }

    private static void putPoi(Map<String, Object> params, String prefix, RpcPoiBaseInfo poi) {
        if (poi != null) {
            params.put(prefix + "_poi_id", poi.poi_id);
            params.put(prefix + "_lat", poi.lat);
            params.put(prefix + "_lng", poi.lng);
        }
    }
}
