/*
 * Stand-in for the map kit (part of the map renderer): what a projection answers, a point's place on
 * the screen.
 */
package com.didi.common.map;

import android.graphics.PointF;

import com.didi.common.map.model.LatLng;

public interface noticeLayout {
    PointF toScreenLocation(LatLng latLng);
}
