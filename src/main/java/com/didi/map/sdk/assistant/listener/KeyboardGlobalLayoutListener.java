package com.didi.map.sdk.assistant.listener;

import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * The layout listener a keyboard helper registers with the view tree: it hands each layout pass on
 * to the helper while the helper lives, so the view tree does not keep the helper alive.
 */
public class KeyboardGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final WeakReference<ViewTreeObserver.OnGlobalLayoutListener> target;

    public KeyboardGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener target) {
        this.target = new WeakReference<>(target);
    }

    @Override
    public void onGlobalLayout() {
        ViewTreeObserver.OnGlobalLayoutListener listener = target.get();
        if (listener != null) {
            listener.onGlobalLayout();
        }
    }
}
