package com.didi.map.hawaii.slidingdowngrade.animation;

import com.didi.map.hawaii.slidingdowngrade.move.MovePoint;

import java.util.List;

/** Slides one car's marker through its track. */
public interface MarkerAnimator {
    void init(AnimationOptions options, MovePoint current);

    /** Puts the marker at the point at once (fading it in when show is set), dropping queued moves. */
    void animateTo(MovePoint point, boolean show);

    /** Queues the points, slid through one after another. */
    void animateAlong(List<MovePoint> points);

    void destroy();
}
