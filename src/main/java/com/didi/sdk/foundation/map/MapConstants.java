package com.didi.sdk.foundation.map;

/** The foundation map's fixed values: the product name the map settings are asked for and order defaults. */
public final class MapConstants {
    /** The product's name in the map settings request. */
    public static final String PRODUCT_ID = "driver";

    private MapConstants() {
    }

    /** What an order's fields are taken as while there is no order. */
    public static final class OrderDefaults {
        /** The business type a key report names without an order. */
        public static final int BIZ_TYPE = 0;

        private OrderDefaults() {
        }
    }
}
