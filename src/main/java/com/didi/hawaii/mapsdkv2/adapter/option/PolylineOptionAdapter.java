/*
 * Converts a non-road PolylineOptions into a GLPolyline.Option by copying alpha, visibility,
 * z-index, points, width and color. Road options are refused with an exception that points to the
 * road adapter.
 */
package com.didi.hawaii.mapsdkv2.adapter.option;

import com.didi.hawaii.mapsdkv2.common.GLUtil;
import com.didi.hawaii.mapsdkv2.core.GLViewManager;
import com.didi.hawaii.mapsdkv2.core.MapContext;
import com.didi.hawaii.mapsdkv2.core.overlay.GLPolyline;
import com.didi.map.outer.model.PolylineOptions;

public final class PolylineOptionAdapter
        implements OptionConverter<GLPolyline.Option, PolylineOptions> {
    @Override
    public GLPolyline.Option convert(PolylineOptions option, GLViewManager mapContext) {
        // The check runs before anything is built, so a road option produces no partial result.
        if (option.isRoad()) {
            throw new IllegalArgumentException(
                    "PolylineOptions.isRoad() can't be true, use GLRouteOptionAdapter instead.");
        }
        GLPolyline.Option routes = new GLPolyline.Option();
        routes.setAlpha(option.getAlpha());
        routes.setVisible(option.isVisible());
        // The cast truncates the z-index, so 4.7 becomes 4.
        routes.setZIndex((int) option.getZIndex());
        routes.setPoints(GLUtil.toPoints(option.getPoints()));
        routes.setWidth(option.getWidth());
        routes.setColor(option.getColor());
        return routes;
    }
}
