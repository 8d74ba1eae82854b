/*
 * Shared constants for POI requests: product line ids and bounds, the POI parameter key, two
 * numeric codes and an annotation marker.
 */
package com.didi.map.sug;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface PoiConstants {
    /**
     * 产品线Id
     */
    int PRODUCT_ID_LEGACY = 258;
    int PRODUCT_ID_ALT = 259;
    int PRODUCT_ID = 260;

    /**
     * 参数Key
     */
    String POI_PARAMS_KEY = "params_poi";


    /**
     * Source retention means the compiler discards this annotation, so it is never visible at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ProductIdSource {
    }

    public static final int CODE_TWO = 2;
    public static final int CODE_SIX = 6;

    int PRODUCT_ID_LEGACY_2 = 258;
    int PRODUCT_ID_CURRENT = 260;
    int PRODUCT_ID_MIN = 257;


}
