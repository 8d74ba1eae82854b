/*
 * Pairs an index with a map point; two instances are equal only when the indexes match and both
 * points are non-null and equal.
 */
package com.didi.hawiinav.core.engine;

import com.didi.map.outer.model.LatLng;

public class EyePoint {
    public int index;
    public LatLng point;

    @Override
    public boolean equals(Object o) {
        if (o instanceof EyePoint) {
            EyePoint compare = (EyePoint) o;
            return compare != null && index == compare.index && point != null && point.equals(compare.point);
        }
        return false;
    }
}
