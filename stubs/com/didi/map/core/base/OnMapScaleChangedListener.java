package com.didi.map.core.base;

/** Stand-in for the map engine's zoom-scale listener. */
public interface OnMapScaleChangedListener {

    enum ScaleChangedType {
        SCALE_CHANGED
    }

    void onScaleChanged(ScaleChangedType type);
}
