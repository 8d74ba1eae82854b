package com.sdk.poibase.model.station;

import java.util.HashMap;
import java.util.Map;

/** The request for the airports of a city. */
public class AirportParam {
    public int cityId;
    public int productid;
    public String lang;

    public Map<String, Object> toMap() {
        Map<String, Object> params = new HashMap<>();
        params.put("city_id", cityId);
        params.put("product_id", productid);
        if (lang != null) {
            params.put("lang", lang);
        }
        return params;
    }
}
