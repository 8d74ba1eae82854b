/*
 * Creates the POI service from a Context by initializing SystemUtil first and then passing the
 * application context on. The parking API is a method reference to getParkLine on a service
 * created for that call.
 */
package com.sdk.poibase;

import android.content.Context;

import com.didi.sdk.util.SystemUtil;

public class PoiBaseFactory {

    public static PoiService create(Context context) {
        return create(context, false);
    }

    public static PoiService create(Context context, boolean disableNetShell) {
        // A null context fails here, before SystemUtil.init is reached.
        if (context == null) {
            throw new RuntimeException("context is null");
        }

        SystemUtil.init(context);

        return PoiServiceImpl.create(context.getApplicationContext(), disableNetShell);
    }

    /** The park-line requests, which the POI service's park-line query answers. */
    public static DepartureParkingApi getDepartureParkingApi(Context context, boolean disableNetShell) {
        final PoiService service = create(context, disableNetShell);
        return service::getParkLine;
    }
}
