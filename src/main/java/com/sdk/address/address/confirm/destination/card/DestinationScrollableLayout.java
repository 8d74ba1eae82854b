package com.sdk.address.address.confirm.destination.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * The confirm pages' sliding card: state 0 shows it whole, state 1 lowers it by the collapse point
 * (only its head and first row stay above the bottom). A vertical drag moves it between the two;
 * on release it settles on the nearer one.
 */
public class DestinationScrollableLayout extends DestinationScrollFrameLayout {

    public static final int STATE_EXPANDED = 0;
    public static final int STATE_COLLAPSED = 1;

    /** Told of the card's moves and of the state it settles on. */
    public interface OnPanelListener {
        void onPanelStateChanged(int oldState, int newState);

        /** The share of the collapse distance moved, 0 (whole) to 1 (lowered). */
        void onSlide(float offset);

        void onPanelSlide(float slideOffset, float anchorOffset, int state);
    }

    private OnPanelListener panelListener;
    private int collapsePoint;
    private int state = STATE_EXPANDED;
    private final int touchSlop;
    private float downY;
    private float downTranslation;
    private boolean dragging;

    public DestinationScrollableLayout(Context context) {
        this(context, null);
    }

    public DestinationScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPanelListener(OnPanelListener listener) {
        panelListener = listener;
    }

    /** How far (px) the card is lowered in state 1. */
    public void setCollapsePoint(int point) {
        collapsePoint = Math.max(0, point);
        if (state == STATE_COLLAPSED) {
            setTranslationY(collapsePoint);
        }
    }

    public int getPanelState() {
        return state;
    }

    public void setPanelState(int newState) {
        setTranslationY(newState == STATE_COLLAPSED ? collapsePoint : 0);
        changeState(newState);
    }

    /** The card's measures forgotten before new content: whole again, nothing to lower by. */
    public void clearData() {
        collapsePoint = 0;
        state = STATE_EXPANDED;
        setTranslationY(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startDrag(ev);
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && collapsePoint > 0
                && Math.abs(ev.getRawY() - downY) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = Math.max(0, Math.min(collapsePoint, downTranslation + ev.getRawY() - downY));
                setTranslationY(y);
                float offset = collapsePoint == 0 ? 0 : y / collapsePoint;
                if (panelListener != null) {
                    panelListener.onSlide(offset);
                    panelListener.onPanelSlide(offset, 0.5f, offset >= 0.5f ? STATE_COLLAPSED : STATE_EXPANDED);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setPanelState(getTranslationY() * 2 >= collapsePoint && collapsePoint > 0 ? STATE_COLLAPSED : STATE_EXPANDED);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startDrag(MotionEvent ev) {
        downY = ev.getRawY();
        downTranslation = getTranslationY();
        dragging = false;
    }

    private void changeState(int newState) {
        int oldState = state;
        state = newState;
        if (panelListener != null && oldState != newState) {
            panelListener.onPanelStateChanged(oldState, newState);
        }
    }
}
