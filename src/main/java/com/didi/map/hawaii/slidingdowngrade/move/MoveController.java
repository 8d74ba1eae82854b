/*
 * Contract for moving a marker: start it, queue points or set one directly, then stop it.
 */
package com.didi.map.hawaii.slidingdowngrade.move;

import com.didi.map.outer.model.Marker;

import java.util.List;

/**
 * 移动的Controller
 */

public interface MoveController {

    Marker getMarker();

    void start(MoveInfo point, MovePoint current);

    void addPoints(List<MovePoint> points);

    void setPoint(MovePoint point, boolean show);

    void stop();
}
