package com.didi.mapbizinterface.service;

import android.content.Context;

/**
 * The map business kit's service: keeps the application context that the facade starts it with.
 */
public final class MapBizService {
    private static final MapBizService INSTANCE = new MapBizService();

    private volatile Context context;

    private MapBizService() {
    }

    public static MapBizService getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** The context the kit was started with, or null before the start. */
    public Context getContext() {
        return context;
    }
}
