package com.sdk.poibase;

import android.content.Context;

import com.sdk.poibase.data.PoiBaseLibDataManager;

/** Gives out the POI service: the one PoiBaseApiImpl of the process, with its local POI records opened. */
final class PoiServiceImpl {

    private PoiServiceImpl() {
    }

    static PoiService create(Context context, boolean disableNetShell) {
        PoiBaseLibDataManager.getInstance().init(context);
        return PoiBaseApiImpl.getInstance(context, disableNetShell);
    }
}
