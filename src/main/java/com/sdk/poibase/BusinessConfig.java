package com.sdk.poibase;

import com.didichuxing.apollo.sdk.ApolloParam;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.ApolloToggle2;

import java.util.Arrays;

/**
 * Which business lines may open the departure confirm page from their own entrance: those the
 * remote toggle departure_confirm_business lists in its param business_types (comma separated).
 */
public final class BusinessConfig {
    private static final BusinessConfig INSTANCE = new BusinessConfig();

    private BusinessConfig() {
    }

    public static BusinessConfig getInstance() {
        return INSTANCE;
    }

    public boolean isSupported(String businessType) {
        ApolloToggle2 toggle = ApolloSdk.getToggle("departure_confirm_business");
        if (businessType == null || businessType.isEmpty() || toggle == null || !toggle.allow()) {
            return false;
        }
        ApolloParam params = toggle.getParams();
        String types = params == null ? "" : params.getParam("business_types", "");
        return Arrays.asList(types.split(",")).contains(businessType);
    }
}
