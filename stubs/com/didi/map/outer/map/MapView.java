package com.didi.map.outer.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Plain stand-in for the map engine's view (a renderer): holds its map, draws nothing. */
public class MapView extends FrameLayout {
    private final DidiMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new DidiMapExt(this);
    }

    public DidiMap getMap() {
        return map;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (callback != null) {
            callback.onMapReady(map);
        }
    }
}
