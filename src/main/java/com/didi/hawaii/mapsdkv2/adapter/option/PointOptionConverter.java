/*
 * Converts BubbleOptions into a GLBubble.Option by copying position, width, height, visibility and
 * priority. The view manager argument is not read.
 */
package com.didi.hawaii.mapsdkv2.adapter.option;

import com.didi.hawaii.mapsdkv2.core.GLViewManager;
import com.didi.hawaii.mapsdkv2.core.overlay.GLBubble;
import com.didi.map.outer.model.BubbleOptions;

public final class PointOptionConverter implements OptionConverter<GLBubble.Option,
        BubbleOptions> {

    @Override
    public GLBubble.Option convert(BubbleOptions pointOption,
                                        GLViewManager context) {
        // Each call returns a new option, so no two bubbles share one from this converter.
        final GLBubble.Option option = new GLBubble.Option();
        option.setPosition(pointOption.getPosition());
        option.setWidth(pointOption.getWidth());
        option.setHeight(pointOption.getHeight());
        option.setVisible(pointOption.isVisible());
        option.setPriority(pointOption.getPriority());
        return option;
    }
}
