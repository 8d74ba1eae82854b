package com.sdk.poibase;

import android.content.Context;

/** Gives out the POI service: the one PoiBaseApiImpl of the process. */
final class PoiServiceImpl {

    private PoiServiceImpl() {
    }

    static PoiService create(Context context, boolean disableNetShell) {
        return PoiBaseApiImpl.getInstance(context, disableNetShell);
    }
}
