package com.sdk.address.util;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.city.RpcCity;

/** Changes to a POI page's parameters. */
public final class SelectParamUtils {

    private SelectParamUtils() {
    }

    /** The page searches in the given city from now on; without a city the parameters stay. */
    public static void updateParamCity(PoiSelectParam param, RpcCity city) {
        if (param == null || city == null) {
            return;
        }
        param.city_id = city.cityId;
        param.city_name = city.name;
    }
}
