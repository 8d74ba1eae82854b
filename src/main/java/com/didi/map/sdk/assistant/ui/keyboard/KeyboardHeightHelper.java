/*
 * Detects the soft keyboard showing or hiding by watching the bottom edge of the window's visible
 * display frame, on every global layout of the root view and on refresh. attach registers a layout
 * listener on the root view's tree observer, and detach removes it. Each measurement is compared
 * with the last accepted bottom, and only jumps larger than 250 pixels reach the KeyboardListener,
 * with the new bottom as the argument.
 */
package com.didi.map.sdk.assistant.ui.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.didi.map.sdk.assistant.listener.KeyboardGlobalLayoutListener;

/**
 * Listen to keyboard visibility changes and their heights
 */
public class KeyboardHeightHelper implements ViewTreeObserver.OnGlobalLayoutListener, KeyboardObserver {

    /**
     * Reused for every measurement, so no Rect is allocated per layout pass.
     */
    final Rect visibleFrame = new Rect();
    View attachedRootView;
    KeyboardListener listener;
    /**
     * Last accepted bottom; 0 means nothing has been measured yet, which checkKeyboardHeight
     * treats as the first reading.
     */
    int previousBottom;
    //  是否是全面屏模式
    private boolean isFullscreen = false;

    /**
     * The same instance is added in attach and removed in detach, so removal matches what was
     * registered.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new KeyboardGlobalLayoutListener(this);

    public KeyboardHeightHelper() {
    }

    public KeyboardHeightHelper(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
    }

    @Override
    public void attach(View anchor, KeyboardListener listener) {
        if (anchor == null || listener == null) {
            return;
        }
        attachedRootView = anchor.getRootView();
        if (attachedRootView == null) {
            return;
        }
        ViewTreeObserver observer = attachedRootView.getViewTreeObserver();
        if (observer == null || !observer.isAlive()) return;
        this.listener = listener;
        observer.addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void detach(View anchor) {
        listener = null;
        if (attachedRootView != null) {
            ViewTreeObserver observer = attachedRootView.getViewTreeObserver();
            if (observer != null && observer.isAlive()) {
                observer.removeOnGlobalLayoutListener(layoutListener);
            }
        }
        attachedRootView = null;
    }

    @Override
    public void refresh() {
        checkKeyboardHeight();
    }


    @Override
    public void onGlobalLayout() {
        checkKeyboardHeight();
    }

    /**
     * Compares the bottom of the window's visible display frame with the previous one
     * and notifies the listener when the keyboard is shown or hidden.
     */
    private void checkKeyboardHeight() {
        if (attachedRootView == null) {
            return;
        }
        visibleFrame.bottom = 0;
        attachedRootView.getWindowVisibleDisplayFrame(visibleFrame);
        int bottom = visibleFrame.bottom;

        // Example: previous 1920 and bottom 1100 give a drop of 820, over 250, so
        // onKeyboardShown(1100) is called. A change of 200 passes the 150 filter but not 250, so
        // the bottom is stored without notifying. A change of exactly 150 neither returns here nor
        // matches either branch below, leaving previousBottom unchanged.
        if (previousBottom == bottom) {
            return;
        } else if (previousBottom == 0) {
            // The first reading reports only in fullscreen mode; for example, a root height of
            // 2340 and a bottom of 1400 differ by 940, which is over 250.
            if (isFullscreen && attachedRootView.getHeight() - bottom > 250 && listener != null) {
                //  全面屏模式下首次测量时若可见区域已明显小于根布局高度，直接通知键盘显示
                listener.onKeyboardShown(bottom);
            }
            previousBottom = bottom;
            return;
        } else {
            if (Math.abs(bottom - previousBottom) < 150) {
                //small changes only update the reference bottom
                previousBottom = bottom;
                return;
            }
        }

        //layout becomes shorter ==> keyboard visible
        if (previousBottom - bottom > 150) {
            if (previousBottom - bottom > 250 && listener != null) {
                listener.onKeyboardShown(bottom);
            }
            previousBottom = bottom;
        }
        //Layout becomes taller ==> keyboard hidden
        else if (bottom - previousBottom > 150) {
            if (bottom - previousBottom > 250 && listener != null) {
                listener.onKeyboardHidden(bottom);
            }
            previousBottom = bottom;
        }
    }

}
