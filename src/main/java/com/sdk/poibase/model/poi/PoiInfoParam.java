package com.sdk.poibase.model.poi;

import android.text.TextUtils;

import com.sdk.poibase.CommonParam;

import java.util.HashMap;
import java.util.Map;

/** The request for the stations of a place: the common request fields. */
public class PoiInfoParam extends CommonParam {

    /** The request body: the provider asked for, when one is given. */
    public Map<String, Object> getScene(String providerType) {
        Map<String, Object> body = new HashMap<>();
        if (!TextUtils.isEmpty(providerType)) {
            body.put("provider_type", providerType);
        }
        return body;
    }
}
