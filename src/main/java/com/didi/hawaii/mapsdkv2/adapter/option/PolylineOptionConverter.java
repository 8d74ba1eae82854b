/*
 * Maps PolylineOptions onto a GLPolyline.Option by copying width, color and visibility and
 * converting the point list with GLUtil.toPoints. It also offers a separate list conversion from
 * PolylinePoint to GLPolyline.Point.
 */
package com.didi.hawaii.mapsdkv2.adapter.option;

import com.didi.hawaii.mapsdkv2.common.GLUtil;
import com.didi.hawaii.mapsdkv2.core.GLViewManager;
import com.didi.hawaii.mapsdkv2.core.overlay.GLPolyline;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.map.outer.model.PolylinePoint;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptionConverter implements
        OptionConverter<GLPolyline.Option, PolylineOptions> {

    @Override
    public GLPolyline.Option convert(PolylineOptions polylineOption,
                                GLViewManager context) {
        final GLPolyline.Option option = new GLPolyline.Option();
        option.setWidth(polylineOption.getWidth());
        option.setPoints(GLUtil.toPoints(polylineOption.getPoints()));
        option.setColor(polylineOption.getColor());
        option.setVisible(polylineOption.isVisible());
        return option;
    }

    /**
     * Builds a new list in the same order, pairing each point's position with its own color. An
     * empty input gives an empty list.
     */
    public List<GLPolyline.Point> convert(List<PolylinePoint> points) {
        List<GLPolyline.Point> result = new ArrayList<>();
        for (PolylinePoint point : points) {
            result.add(new GLPolyline.Point(point.getLatLng(), point.getColor()));
        }
        return result;
    }
}
