package com.sdk.address.util;

import com.didichuxing.apollo.sdk.ApolloParam;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.ApolloToggle2;

/**
 * The address pages' feature switches: a feature the page's param asks for stays on unless the
 * remote toggle poi_selector_android turns its key off (the key's value 0).
 */
public final class SwitchUtil {

    private SwitchUtil() {
    }

    public static boolean isOn(String key, boolean requested) {
        if (!requested) {
            return false;
        }
        ApolloToggle2 toggle = ApolloSdk.getToggle("poi_selector_android");
        if (toggle == null || !toggle.allow()) {
            return true;
        }
        ApolloParam params = toggle.getParams();
        return params == null || params.getParam(key, 1) != 0;
    }
}
