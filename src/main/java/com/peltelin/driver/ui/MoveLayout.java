/*
 * Lets the user drag this layout with a finger while keeping it inside the screen, with the status
 * bar height taken off the bottom limit. While enabled, handleTouch consumes every touch. A down
 * records the start position and time. Each move shifts the view by the finger's step since the
 * last event. An up is either a tap, which restores the start position and calls the stored click
 * listener, or a drag, after which the view slides back to the left edge.
 */
package com.peltelin.driver.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.peltelin.driver.util.ScreenUtils;

/**
 * 可拖拽布局
 */
public class MoveLayout extends LinearLayout {

    private static final float MOVE_SLOP = 20;
    private static final long ANIM_DURATION = 100;
    private static final long CLICK_TIME_MS = 250;
    private static final float CLICK_SLOP = 20;

    private boolean enabled = true;
    private int width;
    private int height;
    private float lastRawX;
    private float lastRawY;
    private int screenWidth;
    private int screenHeight;
    private int statusBarHeight;
    private float downRawX;
    private float downRawY;
    private float origX;
    private float origY;
    private long downTime;
    private View.OnClickListener clickListener;

    public MoveLayout(Context context) {
        super(context);
    }

    public MoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // handleTouch returns true for every event, so the layout receives the whole gesture. The
        // superclass handling is skipped, which is why taps are dispatched from isClick instead.
        if (enabled) {
            return handleTouch(event);
        }
        return super.onTouchEvent(event);
    }

    private boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Sizes are read lazily because getWidth and getHeight are zero before layout.
                // Once they are positive they are never refreshed, so later size changes are not
                // picked up.
                if (height <= 0 || width <= 0) {
                    height = getHeight();
                    width = getWidth();
                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                    screenWidth = metrics.widthPixels;
                    screenHeight = metrics.heightPixels;
                    statusBarHeight = ScreenUtils.getStatusBarHeight();
                    if (statusBarHeight < 0) {
                        statusBarHeight = 0;
                    }
                }
                lastRawX = downRawX = event.getRawX();
                lastRawY = downRawY = event.getRawY();
                origX = getX();
                origY = getY();
                downTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_MOVE:
                moveTo(event.getRawX(), event.getRawY());
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                handleUp(event.getRawX(), event.getRawY());
                break;
        }
        return true;
    }

    private void moveTo(float rawX, float rawY) {
        float deltaX = rawX - lastRawX;
        float deltaY = rawY - lastRawY;
        float newX = getX() + deltaX;
        float newY = getY() + deltaY;

        // 边界限制
        if (newX < 0) newX = 0;
        if (newX + width > screenWidth) newX = screenWidth - width;
        if (newY < 0) newY = 0;
        // The bottom limit subtracts the status bar. For example, with a 1920 px screen, a 60 px
        // bar and a 200 px tall view, the largest allowed y is 1660.
        if (newY + height > screenHeight - statusBarHeight) {
            newY = screenHeight - height - statusBarHeight;
        }

        setX(newX);
        setY(newY);
    }

    private void handleUp(float rawX, float rawY) {
        // isClick has side effects: on a tap it snaps the view back to where the down happened and
        // fires the listener, so this branch has nothing more to do.
        if (isClick(rawX, rawY)) {
            // 点击事件
        } else {
            // 回弹到边缘
            springBack();
        }
    }

    private void springBack() {
        float currentX = getX();
        if (currentX > 0) {
            ValueAnimator animator = ObjectAnimator.ofFloat(this, "x",
                    getX(), 0);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(ANIM_DURATION);
            animator.start();
        }
    }

    private boolean isClick(float rawX, float rawY) {
        float deltaX = rawX - downRawX;
        float deltaY = rawY - downRawY;
        float timeDelta = System.currentTimeMillis() - downTime;

        // A tap means the finger moved at most 20 px on each axis and lifted within 250 ms of the
        // down.
        if (Math.abs(deltaX) <= CLICK_SLOP
                && Math.abs(deltaY) <= CLICK_SLOP
                && Math.abs(timeDelta) <= CLICK_TIME_MS) {
            setX(origX);
            setY(origY);
            if (clickListener != null) {
                clickListener.onClick(this);
            }
            return true;
        }
        return false;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        // The listener is also kept here because handleTouch consumes events without calling the
        // superclass, so the framework's own click dispatch would never reach it.
        clickListener = l;
    }
}
