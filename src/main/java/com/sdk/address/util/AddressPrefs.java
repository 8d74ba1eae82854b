package com.sdk.address.util;

import com.didichuxing.apollo.sdk.ApolloSdk;

/** The address pages' remote switch for the destination's choose-on-map entrance (off unless turned on). */
public final class AddressPrefs {

    static final String DESTINATION_MAP_TOGGLE = "address_destination_map";

    private AddressPrefs() {
    }

    public static boolean isDestinationMapEnabled() {
        return ApolloSdk.getToggle(DESTINATION_MAP_TOGGLE).isAllow();
    }
}
