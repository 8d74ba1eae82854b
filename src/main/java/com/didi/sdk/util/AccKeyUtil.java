package com.didi.sdk.util;

/** Access keys of the map services: a product's key is named by its product id. */
public final class AccKeyUtil {

    private AccKeyUtil() {
    }

    public static String getAccKey(int productId) {
        return String.valueOf(productId);
    }
}
