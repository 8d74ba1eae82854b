package com.didi.nav.sdk.driver.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A trip page's order view: the order panel with a status bar slot and the navigation's own area
 * above it; it hands the keys to the voice view and tells its bottom edge (the panel's height).
 */
public class TripOrderView extends OrderWidget {
    /** Told the order view's height whenever it changes. */
    public interface BottomMarginChangeListener {
        void onBottomMarginChanged(int bottom);
    }

    private final FrameLayout statusBarSlot;
    private final FrameLayout navSlot;
    private VoiceKeyListener voiceView;
    private BottomMarginChangeListener bottomListener;

    public TripOrderView(Context context) {
        super(context);
        statusBarSlot = new FrameLayout(context);
        navSlot = new FrameLayout(context);
        addView(statusBarSlot, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(navSlot, 1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setFocusableInTouchMode(true);
        setHeightListener(new HeightListener() {
            @Override
            public void onHeightChanged(int height) {
                if (bottomListener != null) {
                    bottomListener.onBottomMarginChanged(height);
                }
            }
        });
    }

    /** The area the navigation draws its own views in. */
    public ViewGroup getTripOrderNavView() {
        return navSlot;
    }

    public void setVoiceView(VoiceKeyListener voiceView) {
        this.voiceView = voiceView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (voiceView != null && voiceView.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setBottomMarginChangeListener(BottomMarginChangeListener listener) {
        this.bottomListener = listener;
    }

    public void setStatusBarView(View view) {
        statusBarSlot.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            statusBarSlot.addView(view);
        }
    }

    public void addMsgInfoView(View view) {
        setMsgView(view);
    }

    public void updateMsgInfo(View view) {
        refreshMsgView(view);
    }

    /** In full navigation only the navigation's area and the title stay; the order's parts give way. */
    public void setFullNav(boolean fullNav) {
        int orderParts = fullNav ? GONE : VISIBLE;
        msgSlot.setVisibility(orderParts);
        passengerSlot.setVisibility(orderParts);
        bottomSlot.setVisibility(orderParts);
    }

    /** The bottom bar's height, the part of the page the order window takes at the bottom. */
    public int getBottomWindowHeight() {
        return bottomSlot.getHeight();
    }

    public void refresh() {
        requestLayout();
    }

    @Override
    public void release() {
        super.release();
        statusBarSlot.removeAllViews();
        navSlot.removeAllViews();
        voiceView = null;
        bottomListener = null;
    }
}
