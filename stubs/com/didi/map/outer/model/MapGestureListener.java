package com.didi.map.outer.model;

import android.graphics.PointF;

/** Stand-in for the map engine's gesture listener: the engine reports each touch gesture. */
public interface MapGestureListener {
    void onMapStable();

    boolean onScroll(float x, float y);

    boolean onSingleTap(float x, float y);

    boolean onDoubleTap(float x, float y);

    boolean onLongPress(float x, float y);

    boolean onFling(float vx, float vy);

    boolean onDown(float x, float y);

    boolean onUp(float x, float y);

    boolean onRotate(float angle);

    boolean onTwoFingerSingleTap(float x, float y);

    boolean onScale(float scale);

    boolean onTwoFingerUp();

    boolean onDoubleTapMove(float x, float y);

    boolean onTwoFingerRotate(PointF a, PointF b, float angle);

    boolean onTwoFingerDown();

    boolean onTwoFingerMoveAgainst(PointF a, PointF b, double da, double db);

    boolean onTwoFingerScroll(float x, float y);

    boolean onDoubleTapDown(float x, float y);

    boolean onDoubleTapUp(float x, float y);
}
