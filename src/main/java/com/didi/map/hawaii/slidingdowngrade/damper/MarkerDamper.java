/*
 * Contract for moving a map marker smoothly along driver positions from sliding data, and for
 * releasing its animations.
 */
package com.didi.map.hawaii.slidingdowngrade.damper;

import com.didi.map.hawaii.slidingdowngrade.model.SlidingData;
import com.didi.map.outer.model.Marker;

/**
 * 车平滑动画管理类
 */
public interface MarkerDamper {

    void update(Marker object, SlidingData newData);

    void clear();
}
