package com.sdk.address.address.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row that slides left to show its actions: the first child is the row, the second the
 * actions, laid out to the right of it. A drag past half the actions' width opens the row, a
 * shorter one closes it again; a tap on a closed row is its click, on an open one closes it.
 */
public class SweepView extends ViewGroup {

    /** The voice search's sweep over the address lists: its colours while voice listens, none once stopped. */
    private static int[] sweepColors;

    public static void show(Context context, int[] colors) {
        sweepColors = colors;
    }

    /** Stops the sweep (a list scrolled, or voice ended); the callback, if any, runs once it stopped. */
    public static void stop(Context context, Runnable onStopped) {
        sweepColors = null;
        if (onStopped != null) {
            onStopped.run();
        }
    }

    /** Sweeps in the colours; the single colour -1 is voice's end, which stops the sweep. */
    public static void sweep(Context context, int[] colors) {
        if (colors != null && colors.length == 1 && colors[0] == -1) {
            stop(context, null);
        } else {
            show(context, colors);
        }
    }

    public static boolean isSweeping() {
        return sweepColors != null;
    }

    public enum Status {
        Open, Close
    }

    public interface OnSwipeStatusListener {
        void onStatusChanged(Status status);

        void onSwipeStart();

        void onSwipeEnd();
    }

    private final int touchSlop;
    private boolean expandable = true;
    private Status status = Status.Close;
    private OnSwipeStatusListener swipeStatusListener;
    private View.OnClickListener dragClickListener;
    private float downX;
    private int downScrollX;
    private boolean dragging;

    public SweepView(Context context) {
        this(context, null);
    }

    public SweepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
        if (!expandable) {
            setStatus(Status.Close);
        }
    }

    public void setOnSwipeStatusListener(OnSwipeStatusListener listener) {
        this.swipeStatusListener = listener;
    }

    public void setDragClickListener(View.OnClickListener listener) {
        this.dragClickListener = listener;
    }

    /** An open row takes the touch that starts on it, to close. */
    public boolean shouldInterceptTouch() {
        return status == Status.Open;
    }

    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downScrollX = getScrollX();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && expandable
                && Math.abs(event.getX() - downX) > touchSlop) {
            startDrag();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downScrollX = getScrollX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && expandable && Math.abs(event.getX() - downX) > touchSlop) {
                    startDrag();
                }
                if (dragging) {
                    int x = downScrollX + (int) (downX - event.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    endDrag(getScrollX() > menuWidth() / 2 ? Status.Open : Status.Close);
                } else if (status == Status.Open) {
                    setStatus(Status.Close);
                } else if (dragClickListener != null) {
                    dragClickListener.onClick(this);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    endDrag(status);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startDrag() {
        dragging = true;
        getParent().requestDisallowInterceptTouchEvent(true);
        if (swipeStatusListener != null) {
            swipeStatusListener.onSwipeStart();
        }
    }

    private void endDrag(Status target) {
        dragging = false;
        setStatus(target);
        if (swipeStatusListener != null) {
            swipeStatusListener.onSwipeEnd();
        }
    }

    private void setStatus(Status target) {
        scrollTo(target == Status.Open ? menuWidth() : 0, 0);
        if (status != target) {
            status = target;
            if (swipeStatusListener != null) {
                swipeStatusListener.onStatusChanged(target);
            }
        }
    }
}
