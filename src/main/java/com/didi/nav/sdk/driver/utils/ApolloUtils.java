package com.didi.nav.sdk.driver.utils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloClient;

/**
 * The driver navigation's remote switches for the driver status upload (the upload itself, and
 * sending it over the long connection) and for the traffic event popups (on or off, with their
 * parameters).
 */
public final class ApolloUtils {
    private ApolloUtils() {
    }

    public static boolean isStatusUploadEnabled() {
        return Apollo.getToggle("hawaii_driver_status_upload").allow();
    }

    public static boolean isLongConnectionUploadEnabled() {
        return Apollo.getToggle("hawaii_driver_status_long_connection").allow();
    }

    /** The traffic event popups' switch as the popup reports it: "1" on, "0" off. */
    public static String getApolloValue() {
        return Apollo.getToggle(TRAFFIC_POPUP_TOGGLE).allow() ? "1" : "0";
    }

    public static ApolloClient getApolloClient() {
        return new ApolloClient(TRAFFIC_POPUP_TOGGLE);
    }

    private static final String TRAFFIC_POPUP_TOGGLE = "hawaii_traffic_event_popup";
}
