package com.didi.sdk.map.mappoiselect;

import android.content.Context;

/** The departure pin kit's running context: the app's context and the tag its pin's markers carry. */
public final class PoiSelectContext {
    private static final PoiSelectContext INSTANCE = new PoiSelectContext();

    private Context context;
    private String markerTag = "";

    private PoiSelectContext() {
    }

    public static PoiSelectContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String markerTag) {
        this.context = context == null ? null : context.getApplicationContext();
        this.markerTag = markerTag;
    }

    public Context getContext() {
        return context;
    }

    public String getMarkerTag() {
        return markerTag;
    }
}
