package com.didi.map.hawaii.slidingdowngrade.animation;

import com.didi.map.hawaii.slidingdowngrade.move.MoveController;
import com.didi.map.hawaii.slidingdowngrade.move.MoveControllerImpl;
import com.didi.map.hawaii.slidingdowngrade.move.MoveInfo;
import com.didi.map.hawaii.slidingdowngrade.move.MovePoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.Marker;

import java.util.List;

/** A car's animator over the move controller, which runs the marker's moves on its own thread. */
public class MarkerAnimatorImpl implements MarkerAnimator {
    private final MoveController controller;

    public MarkerAnimatorImpl(DidiMap map, Marker marker) {
        controller = new MoveControllerImpl(map, marker);
    }

    @Override
    public void init(AnimationOptions options, MovePoint current) {
        MoveInfo info = new MoveInfo();
        info.name = options.key;
        info.position = options.position;
        info.value = options.rotation;
        controller.start(info, current);
    }

    @Override
    public void animateTo(MovePoint point, boolean show) {
        controller.setPoint(point, show);
    }

    @Override
    public void animateAlong(List<MovePoint> points) {
        controller.addPoints(points);
    }

    @Override
    public void destroy() {
        controller.stop();
    }
}
