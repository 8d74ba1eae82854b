package com.sdk.address.util;

/**
 * The address page the user is on, by its page code (101 the departure confirm page, 102 the POI
 * select page), which the city tracking reads as the city select source.
 */
public final class AddressStatistics2 {

    private static int pageCode;

    private AddressStatistics2() {
    }

    public static void reportPageCode(int code) {
        pageCode = code;
    }

    public static int getCitySelectSource() {
        return pageCode;
    }
}
