package com.didi.sdk.util;

/** Access keys of the map services: a product's key is named by its product id. */
public final class hundredthirtysixixsnzae {

    private hundredthirtysixixsnzae() {
    }

    public static String hundredthirtysixfpxze(int productId) {
        return String.valueOf(productId);
    }
}
