package com.didi.common.map.adapter.didiadapter.converter;

import android.content.Context;

import com.didi.common.map.model.LineOptions;
import com.didi.map.outer.model.PolylineOptions;

/** A map kit line's settings as the map engine's polyline takes them: points, width, colour, order. */
public final class LineOptionsAdapter {
    private LineOptionsAdapter() {
    }

    public static PolylineOptions convert(LineOptions options, Context context) {
        return new PolylineOptions()
                .points(Converter.toOuterLatLngList(options.getPoints()))
                .width(options.getWidth())
                .color(options.getColor())
                .zIndex(options.getZIndex());
    }
}
