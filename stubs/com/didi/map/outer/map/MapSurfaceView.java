package com.didi.map.outer.map;

import android.content.Context;
import android.view.SurfaceView;

/** Stand-in for the map engine's drawing surface (a renderer): a plain surface view, nothing drawn. */
public class MapSurfaceView extends SurfaceView {
    public MapSurfaceView(Context context) {
        super(context);
    }
}
