/*
 * Builds a GLCircle.Option from a public CircleOptions by copying visibility, colors and
 * clickability, fixing full opacity, and rescaling stroke width by the display's 2D scale factor.
 */
package com.didi.hawaii.mapsdkv2.adapter.option;

import com.didi.hawaii.mapsdkv2.core.GLViewManager;
import com.didi.hawaii.mapsdkv2.core.overlay.GLCircle;
import com.didi.map.common.utils.DisplayUtil;
import com.didi.map.outer.model.CircleOptions;
import com.didi.map.outer.model.LatLng;

public final class CircleOptionConverter implements
        OptionConverter<GLCircle.Option, CircleOptions> {

    @Override
    public GLCircle.Option convert(CircleOptions circleOption,
                                                     GLViewManager context) {
        final GLCircle.Option option = new GLCircle.Option();
        // Alpha is always 1.0 here, and nothing in CircleOptions changes it.
        option.setAlpha(1.0f);
        option.setVisible(circleOption.isVisible());
        // The cast truncates the float z-index toward zero, so 2.7 becomes 2 and -1.5 becomes -1.
        option.setZIndex(Integer.valueOf((int) circleOption.getZIndex()));
        option.setFillColor(circleOption.getFillColor());
        option.setStrokeColor(circleOption.getStrokeColor());
        option.setClickable(circleOption.isClickable());

        // Normalize the stroke width by the display's scale factor.
        float twoDScaleFactorForDisplay = DisplayUtil.getTwoDScaleFactor(context.getMapContext().getContext());
        // For example, a stroke width of 6 with a scale factor of 2 gives 3.
        option.setStrokeWidth(circleOption.getStrokeWidth() / twoDScaleFactorForDisplay);

        LatLng center = circleOption.getCenter();
        // A null center falls back to latitude 0, longitude 0, so the option never holds a null
        // center.
        option.setCenter(center != null ? center : new LatLng(0, 0));
        option.setRadius((float) circleOption.getRadius());

        return option;
    }
}
