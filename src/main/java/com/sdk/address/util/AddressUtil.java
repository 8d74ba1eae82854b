package com.sdk.address.util;

import com.didichuxing.apollo.sdk.ApolloSdk;
import com.sdk.poibase.AddressParam;

/** The address pages' remote switches, read through the app's toggle kit (off unless turned on). */
public final class AddressUtil {

    /** Whether the city list may show its top tab at all; a page's own setting can only narrow it. */
    static final String CITY_TOP_TAB_TOGGLE = "address_city_top_tab";

    /** Whether an empty search may offer to add the address. */
    static final String ADD_ADDRESS_TOGGLE = "address_add_address";

    private AddressUtil() {
    }

    public static boolean isCityTopTabEnabled() {
        return ApolloSdk.getToggle(CITY_TOP_TAB_TOGGLE).isAllow();
    }

    public static boolean isAddAddressAllowed(AddressParam param) {
        return param != null && ApolloSdk.getToggle(ADD_ADDRESS_TOGGLE).isAllow();
    }
}
