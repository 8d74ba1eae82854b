/*
 * Converts SimplePolygonOptions into a SimplePolygon.Option by passing the point list through as
 * returned and boxing the z-index. The view manager argument is not read.
 */
package com.didi.hawaii.mapsdkv2.adapter.option;

import com.didi.hawaii.mapsdkv2.core.GLViewManager;
import com.didi.hawaii.mapsdkv2.core.overlay.SimplePolygon;
import com.didi.map.outer.model.SimplePolygonOptions;

public final class SimpleOptionConverter implements OptionConverter
        <SimplePolygon.Option, SimplePolygonOptions> {

    @Override
    public SimplePolygon.Option convert(SimplePolygonOptions option,
                                                GLViewManager context) {
        final SimplePolygon.Option seOption = new SimplePolygon.Option();
        seOption.setPoints(option.getPoints());
        seOption.setZIndex(Integer.valueOf(option.getZIndex()));
        return seOption;
    }
}
