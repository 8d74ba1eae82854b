package com.didi.sdk.foundation.drn.core.module.hh;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * The view that pages place as "ColoredView": a plain view filled with the colour its "color" prop
 * names.
 */
public class ColoredViewManager extends SimpleViewManager<View> {

    public static final String NAME = "ColoredView";

    public ColoredViewManager(ReactApplicationContext context) {
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @NonNull
    @Override
    protected View createViewInstance(@NonNull ThemedReactContext context) {
        return new View(context);
    }

    @ReactProp(name = "color")
    public void setColor(View view, String color) {
        view.setBackgroundColor(Color.parseColor(color));
    }
}
