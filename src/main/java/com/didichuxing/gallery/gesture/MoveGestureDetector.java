/*
 * Turns touch events into a move gesture that follows the average position of all fingers and
 * reports begin, move and end to the listener. onTouchEvent keeps previousPoint and currentPoint
 * up to date, and getDeltaX and getDeltaY return their difference, so the listener reads the
 * movement from inside its callbacks. When a finger is added or lifted, the points are re-based so
 * that the change in finger count does not look like a move. The inProgress and started flags
 * carry the gesture state between events, and reset clears them.
 */
package com.didichuxing.gallery.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * 移动手势检测
 */
public class MoveGestureDetector {

    public interface OnMoveGestureListener {
        /**
         * 移动手势开始时被调用
         *
         * @return 如果为 false 则 MoveGestureDetector 不会为当前手势报告任何信息
         */
        boolean onMoveBegin(MoveGestureDetector detector);

        /**
         * 移动手势进行时被持续调用
         *
         * @return 如果返回 false，则忽略后续移动，直到开始下一个新手势
         */
        boolean onMove(MoveGestureDetector detector);

        /**
         * 移动手势结束时被调用
         */
        void onMoveEnd(MoveGestureDetector detector, boolean canceled);
    }

    private final Context context;
    private final OnMoveGestureListener listener;
    /**
     * Set on the first move after touch down, and read by getDeltaX and getDeltaY.
     */
    private boolean inProgress;
    private boolean tracking;
    /**
     * Holds the listener's last answer; once false, no more callbacks come until a new touch down.
     */
    private boolean started;
    /**
     * Null outside a gesture; the delta is currentPoint minus previousPoint.
     */
    private PointF previousPoint;
    private PointF currentPoint;

    public MoveGestureDetector(Context context, OnMoveGestureListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 触摸事件
     *
     * @param ev motion event
     * @return 始终返回 false
     */
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                reset();
                tracking = true;
                // Both points start at the same centroid, so the first delta is measured from
                // where the touch began.
                previousPoint = currentPoint = midpoint(ev);
                break;
            case MotionEvent.ACTION_UP:
                // Clearing started before reset keeps reset from sending a second end with
                // canceled set to true.
                if (inProgress && started) {
                    started = false;
                    listener.onMoveEnd(this, false);
                }
                reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only previousPoint moves. For example, fingers at (0,0) plus a new one at
                // (100,0) put it at (50,0), and the next move then compares the two-finger
                // centroid against that point.
                previousPoint = midpoint(ev);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int index = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                // The event still contains the lifted finger, so it is left out of the centroid.
                // For example, lifting index 1 of (0,0), (100,0) and (50,90) gives (25,45).
                previousPoint = currentPoint = midpointExcluding(ev, index);
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    currentPoint = midpoint(ev);
                    if (!inProgress) {
                        inProgress = true;
                        // The listener sees the first move relative to the base point set at
                        // touch down or by a prior pointer event.
                        started = listener.onMoveBegin(this);
                        if (started) {
                            // Moving the base point after the callback makes the next delta cover
                            // only the movement since this call.
                            previousPoint = midpoint(ev);
                        }
                    } else if (started) {
                        started = listener.onMove(this);
                        if (started) {
                            previousPoint = midpoint(ev);
                        }
                    }
                }
        }
        // Never consumes the event, so the caller decides what to return.
        return false;
    }

    /**
     * 获得除指定索引处以外的手指中点
     */
    private PointF midpointExcluding(MotionEvent ev, int exclusiveIndex) {
        float x = 0F;
        float y = 0F;
        int count = ev.getPointerCount();
        for (int i = 0; i < count; i++) {
            if (i == exclusiveIndex) {
                continue;
            }
            x += ev.getX(i);
            y += ev.getY(i);
        }
        // Divides by the number of fingers that remain, not by the full pointer count.
        count--;
        return new PointF(x / count, y / count);
    }

    /**
     * 获得指定事件中所有手指的中点
     */
    private PointF midpoint(MotionEvent ev) {
        float x = 0F;
        float y = 0F;
        int count = ev.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += ev.getX(i);
            y += ev.getY(i);
        }
        return new PointF(x / count, y / count);
    }

    /**
     * 获得 y 轴的移动距离
     */
    public float getDeltaY() {
        // Outside a gesture the points may be null, so 0 is returned instead.
        if (!inProgress) {
            return 0;
        }
        return currentPoint.y - previousPoint.y;
    }

    /**
     * 获得 x 轴的移动距离
     */
    public float getDeltaX() {
        if (!inProgress) {
            return 0;
        }
        return currentPoint.x - previousPoint.x;
    }

    /**
     * 重置
     */
    private void reset() {
        // Runs on touch down, up and cancel, so any open accepted move gets an end callback.
        if (inProgress) {
            inProgress = false;
            if (started) {
                started = false;
                // A started move that is still open here is reported with canceled set to true.
                listener.onMoveEnd(this, true);
            }
        }
        previousPoint = null;
        currentPoint = null;
    }
}
