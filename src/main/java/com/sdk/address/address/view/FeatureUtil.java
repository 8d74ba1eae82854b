package com.sdk.address.address.view;

import com.sdk.poibase.PoiDebug;

/** The address pages' debug-only features: on while the POI kit's debug switch is on (off in the app). */
final class FeatureUtil {
    private FeatureUtil() {
    }

    static boolean isDebug() {
        return PoiDebug.enabled;
    }
}
