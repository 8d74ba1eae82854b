package com.didi.map.outer.model;

import android.graphics.PointF;

/**
 * Stand-in for the map engine's gesture listener: the engine reports each touch gesture; a gesture a
 * listener does not handle answers false (the map handles it).
 */
public interface MapGestureListener {
    void onMapStable();

    default boolean onScroll(float x, float y) {
        return false;
    }

    default boolean onSingleTap(float x, float y) {
        return false;
    }

    default boolean onDoubleTap(float x, float y) {
        return false;
    }

    default boolean onLongPress(float x, float y) {
        return false;
    }

    default boolean onFling(float vx, float vy) {
        return false;
    }

    default boolean onDown(float x, float y) {
        return false;
    }

    default boolean onUp(float x, float y) {
        return false;
    }

    default boolean onRotate(float angle) {
        return false;
    }

    default boolean onTwoFingerSingleTap(float x, float y) {
        return false;
    }

    default boolean onScale(float scale) {
        return false;
    }

    default boolean onTwoFingerUp() {
        return false;
    }

    default boolean onDoubleTapMove(float x, float y) {
        return false;
    }

    default boolean onTwoFingerRotate(PointF a, PointF b, float angle) {
        return false;
    }

    default boolean onTwoFingerDown() {
        return false;
    }

    default boolean onTwoFingerMoveAgainst(PointF a, PointF b, double da, double db) {
        return false;
    }

    default boolean onTwoFingerScroll(float x, float y) {
        return false;
    }

    default boolean onDoubleTapDown(float x, float y) {
        return false;
    }

    default boolean onDoubleTapUp(float x, float y) {
        return false;
    }

    // Gestures of the engine's other listener version; a listener that does not handle one answers false.
    default boolean onLongPressUp(float x, float y) {
        return false;
    }

    default boolean onMove(float x, float y) {
        return false;
    }

    default boolean onMapStart() {
        return false;
    }

    default boolean onMapEnd() {
        return false;
    }

    default boolean onTwoFingerMove(float x, float y) {
        return false;
    }

    default boolean onPinch(float x, float y) {
        return false;
    }

    default boolean onRotateAndScale(PointF a, PointF b, double da, double db) {
        return false;
    }

    default boolean onRotateAround(PointF a, PointF b, float angle) {
        return false;
    }

    default boolean onSlide(float x, float y) {
        return false;
    }
}
