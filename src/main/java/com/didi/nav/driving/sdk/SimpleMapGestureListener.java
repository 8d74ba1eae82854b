/*
 * No-op implementation of the map SDK's MapGestureListener. onMapStable does nothing, and every
 * boolean callback returns false without reading its arguments. A subclass can extend it and
 * override only the gestures it handles, instead of implementing the whole interface.
 */
package com.didi.nav.driving.sdk;

import android.graphics.PointF;

import com.didi.map.outer.model.MapGestureListener;

/**
 * The class is not abstract, so it can also be registered as-is as a listener that reacts to no
 * gesture at all.
 */
public class SimpleMapGestureListener implements MapGestureListener {

    @Override
    public void onMapStable() {

    }

    @Override
    public boolean onScroll(float v, float v1) {
        // An override that handles a gesture supplies its own return value; every callback left
        // alone keeps returning false.
        return false;
    }

    @Override
    public boolean onSingleTap(float v, float v1) {
        return false;
    }

    @Override
    public boolean onDoubleTap(float v, float v1) {
        return false;
    }

    @Override
    public boolean onLongPress(float v, float v1) {
        return false;
    }

    @Override
    public boolean onFling(float v, float v1) {
        return false;
    }

    @Override
    public boolean onDown(float v, float v1) {
        return false;
    }

    @Override
    public boolean onUp(float v, float v1) {
        return false;
    }

    @Override
    public boolean onRotate(float v) {
        return false;
    }

    @Override
    public boolean onTwoFingerSingleTap(float v, float v1) {
        return false;
    }

    @Override
    public boolean onScale(float v) {
        return false;
    }

    @Override
    public boolean onTwoFingerUp() {
        return false;
    }

    @Override
    public boolean onDoubleTapMove(float v, float v1) {
        return false;
    }

    @Override
    public boolean onTwoFingerRotate(PointF pointF, PointF pointF1, float v) {
        return false;
    }

    @Override
    public boolean onTwoFingerDown() {
        return false;
    }

    @Override
    public boolean onTwoFingerMoveAgainst(PointF pointF, PointF pointF1, double v, double v1) {
        return false;
    }

    @Override
    public boolean onTwoFingerScroll(float v, float v1) {
        return false;
    }

    @Override
    public boolean onDoubleTapDown(float v, float v1) {
        return false;
    }

    @Override
    public boolean onDoubleTapUp(float v, float v1) {
        return false;
    }
}
