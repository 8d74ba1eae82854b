/*
 * Converts TrafficOptions into the renderer's GLTraffic.Option. Alpha is fixed at fully opaque,
 * and the clickable and visible flags, z-index, points, colors, color indexes and arrow flag are
 * copied across. The width is rescaled using the screen density read from the map environment's
 * context.
 */
package com.didi.hawaii.mapsdkv2.adapter.option;

import com.didi.hawaii.mapsdkv2.common.GLUtil;
import com.didi.hawaii.mapsdkv2.core.GLViewManager;
import com.didi.hawaii.mapsdkv2.core.MapContext;
import com.didi.map.outer.model.TrafficOptions;

public final class TrafficOptionAdapter implements OptionConverter<
        com.didi.hawaii.mapsdkv2.core.overlay.GLTraffic.Option,
        TrafficOptions> {
    @Override
    public com.didi.hawaii.mapsdkv2.core.overlay.GLTraffic.Option convert(
            TrafficOptions option, GLViewManager mapContext) {
        com.didi.hawaii.mapsdkv2.core.overlay.GLTraffic.Option traffic = new com.didi.hawaii.mapsdkv2.core.overlay.GLTraffic.Option();
        // The source alpha is ignored; traffic is always drawn at 1.0.
        traffic.setAlpha(1.0f);
        traffic.setClickable(option.isClickable());
        traffic.setVisible(option.isVisible());
        // The cast truncates the z-index, so 3.9 becomes 3.
        traffic.setZIndex((int) option.getZIndex());
        traffic.setPoints(GLUtil.toPoints(option.getPoints()));
        traffic.setColors(option.getColors());
        traffic.setColorIndexes(option.getColorIndexes());

        // The width is given in pixels and divided by the screen density
        float pxLength = com.didi.map.common.utils.DisplayUtil.getDensity(
                mapContext.getEnvironment().getContext()
        );
        // For example, a width of 30 on a screen with density 3.0 gives 10.
        float cap = option.getWidth() / pxLength;
        traffic.setWidth(cap);
        traffic.setArrow(option.isArrow());
        return traffic;
    }
}
