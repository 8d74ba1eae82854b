package com.didi.sdk.business.core.modesettings;

import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;
import com.didi.sdk.business.core.modesettings.model.Switch;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of a listen-mode submit: whether the driver listens for orders, each switch's
 * value under its key, and the counties chosen while the county region is open.
 */
public final class ListenModeParams {
    public static final String KEY_LISTEN = "listen_status";
    public static final String KEY_COUNTY = "county_region_values";

    private ListenModeParams() {
    }

    public static Map<String, Object> build(ListenModeResponse response, boolean enable) {
        Map<String, Object> params = new HashMap<>();
        params.put(KEY_LISTEN, enable ? 1 : 0);
        if (response == null) {
            return params;
        }
        for (Switch item : response.getSwitches()) {
            if (item.isValid()) {
                params.put(item.buttonKey, item.buttonValue);
            }
        }
        if (response.data != null && response.data.countyOrder != null) {
            String counties = response.data.countyOrder.getSubmitSelectCountyValues();
            if (!counties.isEmpty()) {
                params.put(KEY_COUNTY, counties);
            }
        }
        return params;
    }
}
