package com.didi.sdk.map.common.base.widget;

/** The map page pin's view: what a page waiting for the pin's drop animation is told. */
public final class CommonPoiSelectMarkerView {
    private CommonPoiSelectMarkerView() {
    }

    public interface OnAnimationFinishListener {
        void onFinish();
    }
}
