/*
 * Tracks the angle, in degrees, of the line through two fingers and reports rotation begin, rotate
 * and end to the listener. Rotation is followed only while exactly two pointers are down.
 * getRotation returns currentAngle minus previousAngle, and previousAngle moves forward only while
 * the listener keeps accepting. reset clears all state on touch down and after a gesture ends, and
 * endGesture sends the end callback.
 */
package com.didichuxing.gallery.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * 旋转手势检测
 */
public class RotateGestureDetector {

    public interface OnRotateGestureListener {
        /**
         * 旋转手势开始时被调用。
         *
         * @return 如果为 false 则 RotateGestureDetector 不会为当前手势报告任何信息
         */
        boolean onRotationBegin(RotateGestureDetector detector);

        /**
         * 旋转手势进行时被持续调用
         *
         * @return 如果返回 false，则忽略后续旋转，直到开始下一个新手势
         */
        boolean onRotate(RotateGestureDetector detector);

        /**
         * 旋转手势结束时被调用
         */
        void onRotationEnd(RotateGestureDetector detector);
    }

    private final Context context;
    private final OnRotateGestureListener listener;
    /**
     * True only when the last pointer event left exactly two fingers down.
     */
    private boolean twoFingers;
    private boolean inProgress;
    private boolean rotating;
    private PointF focusPoint;
    private float previousAngle;
    private float currentAngle;

    public RotateGestureDetector(Context context,
                                 OnRotateGestureListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 获得当前旋转角度值
     */
    public float getRotation() {
        if (!inProgress) {
            return 0;
        }
        // The difference is in degrees and is not wrapped. For example, going from 179 to -179
        // gives -358.
        return currentAngle - previousAngle;
    }

    /**
     * 获得旋转中心点
     */
    public PointF getFocusPoint() {
        if (!inProgress) {
            return null;
        }
        return focusPoint;
    }

    /**
     * 触摸事件
     *
     * @param ev motion event
     * @return 事件是否被消耗
     */
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                reset();
                break;
            case MotionEvent.ACTION_UP:
                // endGesture resets only when a gesture was running, so reset is also called here
                // for the case with no gesture.
                endGesture();
                reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                // Returns true only when a running gesture was ended.
                return endGesture();
            case MotionEvent.ACTION_POINTER_DOWN:
                // The count includes the new finger; with a third finger this becomes false and
                // tracking stops.
                twoFingers = 2 == ev.getPointerCount();
                if (twoFingers) {
                    previousAngle = currentAngle = getAngle(ev);
                    focusPoint = midpoint(ev);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The count still includes the finger being lifted, so 3 means two will remain.
                twoFingers = 3 == ev.getPointerCount();
                if (twoFingers) {
                    // The angle is re-based on the two pointers that remain, so the change of
                    // finger pair does not show up as a jump in rotation.
                    int up = ev.getActionIndex();
                    // Picks the two remaining indices in ascending order: up 0 gives 1 and 2, up 1
                    // gives 0 and 2, up 2 gives 0 and 1.
                    int a = up == 0 ? 1 : 0;
                    int b = up <= 1 ? 2 : 1;
                    previousAngle = currentAngle = (float) Math.toDegrees(Math.atan2(
                            ev.getY(a) - ev.getY(b), ev.getX(a) - ev.getX(b)));
                    focusPoint = new PointF((ev.getX(a) + ev.getX(b)) / 2F,
                            (ev.getY(a) + ev.getY(b)) / 2F);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (twoFingers) {
                    currentAngle = getAngle(ev);
                    if (!inProgress) {
                        inProgress = true;
                        rotating = listener.onRotationBegin(this);
                    } else if (rotating) {
                        rotating = listener.onRotate(this);
                    }
                    // Advancing only when accepted means each callback's getRotation is the change
                    // since the previous accepted callback.
                    if (rotating) {
                        previousAngle = currentAngle;
                    }
                    // The event is consumed only for moves while two fingers are down.
                    return true;
                }
        }
        return false;
    }

    /**
     * 获得指定事件中前两根手指的中点
     */
    private static PointF midpoint(MotionEvent ev) {
        // Needs at least two pointers, which twoFingers ensures at the call site.
        return new PointF((ev.getX(0) + ev.getX(1)) / 2F, (ev.getY(0) + ev.getY(1)) / 2F);
    }

    /**
     * 结束手势
     *
     * @return 手势未进行时返回 false
     */
    private boolean endGesture() {
        if (!inProgress) {
            return false;
        }
        inProgress = false;
        if (rotating) {
            listener.onRotationEnd(this);
            rotating = false;
        }
        reset();
        return true;
    }

    /**
     * 重置
     */
    private void reset() {
        this.twoFingers = false;
        this.inProgress = false;
        this.rotating = false;
        this.previousAngle = 0F;
        this.currentAngle = 0F;
        this.focusPoint = null;
    }

    /**
     * 获得指定事件中前两根手指连线的角度（度）
     */
    private static float getAngle(MotionEvent ev) {
        // atan2 gives radians in (-π, π], so the result is in (-180, 180]. For example, finger 0
        // at (0,100) and finger 1 at (0,0) give 90.
        double x = ev.getX(0) - ev.getX(1);
        double y = ev.getY(0) - ev.getY(1);
        double r = Math.atan2(y, x);
        return (float) Math.toDegrees(r);
    }
}
