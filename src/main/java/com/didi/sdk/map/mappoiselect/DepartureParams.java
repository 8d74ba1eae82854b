package com.didi.sdk.map.mappoiselect;

import android.content.Context;

import com.didi.sdk.map.maptype.MapTypeManager;

/** What a departure update is made with: the page's context, the kit's generation, whether it came from the cache, and the map's coordinate type. */
public final class DepartureParams {
    private final Context context;
    private final DepartureControllerType controllerType;
    private final boolean fromCache;

    private DepartureParams(Context context, DepartureControllerType controllerType, boolean fromCache) {
        this.context = context;
        this.controllerType = controllerType;
        this.fromCache = fromCache;
    }

    public static DepartureParams create(Context context, DepartureControllerType controllerType, boolean fromCache) {
        return new DepartureParams(context, controllerType, fromCache);
    }

    public Context getContext() {
        return context;
    }

    public DepartureControllerType getControllerType() {
        return controllerType;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public String getCoordinateType() {
        return MapTypeManager.getInstance().getCoordinateType();
    }
}
