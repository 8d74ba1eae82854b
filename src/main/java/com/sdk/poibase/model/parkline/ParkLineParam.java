package com.sdk.poibase.model.parkline;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.poibase.CommonParam;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.Map;

/** The request for the park lines of a pick-up place. */
public class ParkLineParam extends CommonParam {
    public String passengerId;
    public String orderId;
    public RpcPoiBaseInfo address;

    @Override
    public Map<String, Object> buildParams(Context context) {
        Map<String, Object> params = buildCommonParams(context);
        if (!TextUtils.isEmpty(passengerId)) {
            params.put("passenger_id", passengerId);
        }
        if (!TextUtils.isEmpty(orderId)) {
            params.put("order_id", orderId);
        }
        if (address != null) {
            params.put("poi_id", address.poi_id);
            params.put("lat", address.lat);
            params.put("lng", address.lng);
        }
        return params;
    }
}
