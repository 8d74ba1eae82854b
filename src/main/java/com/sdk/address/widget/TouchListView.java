/*
 * A ListView that adjusts when it takes over touch gestures from its rows. On a press it
 * intercepts at once if the row under the finger is a SweepView that asks for it. While the finger
 * moves it measures velocity and declines to intercept a fast, mostly horizontal swipe, leaving it
 * to the row. A VelocityTracker lives for one gesture only, and a flag in onTouchEvent marks the
 * first move after each release.
 */
package com.sdk.address.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ListView;

import com.sdk.address.address.widget.SweepView;

public class TouchListView extends ListView {

    /**
     * True until the first MOVE that onTouchEvent sees and reset by UP; it starts true so the
     * first gesture counts.
     */
    private boolean scrollAllowed = true;

    public TouchListView(Context context) {
        super(context);
    }

    public TouchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private View touchedView;

    private VelocityTracker velocityTracker;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int position = pointToPosition((int) event.getX(), (int) event.getY());
            if (position != INVALID_POSITION) {
                // pointToPosition gives an adapter position, and subtracting the first visible
                // position turns it into a child index; for example, position 12 with first
                // visible 9 is child 3.
                View childView = getChildAt(position - getFirstVisiblePosition());
                if (childView != null && childView instanceof SweepView) {
                    if (((SweepView) childView).shouldInterceptTouch()) {
                        return true; //该项需要拦截时直接返回
                    }
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (velocityTracker == null) {
                // Created lazily on the first MOVE; DOWN is never added, so velocity comes from
                // move events only.
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(event);
            //1000表示速度单位，1000表示1秒，也就是1秒内手指在坐标轴x或y上移动的像素值
            velocityTracker.computeCurrentVelocity(1000);
            float xV = velocityTracker.getXVelocity();
            float yV = velocityTracker.getYVelocity();
            // For example, xV of -350 and yV of 80 px/s: horizontal motion dominates and exceeds
            // 100, so the list does not intercept; otherwise super decides.
            if (Math.abs(xV) > Math.abs(yV) && Math.abs(xV) > 100) {
                return false;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Released when the gesture ends, on UP or CANCEL.
            if (velocityTracker != null) {
                // Returns the tracker to the pool, and nulling the field makes the next gesture
                // obtain a fresh one.
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {  //如果遇了END事件，则将滑动状态改为允许滑动
            scrollAllowed = true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) { //处理move
            if (scrollAllowed) {
                handleMoveStart(event); //第一次发生move事件的时候调用
                // Cleared so that only the first MOVE of a gesture calls handleMoveStart; UP
                // re-arms it and CANCEL does not.
                scrollAllowed = false;
            }
        }
        // The flag handling never consumes events; the base ListView processes every one.
        return super.onTouchEvent(event);
    }

    private void handleMoveStart(MotionEvent event) {
    }

}
