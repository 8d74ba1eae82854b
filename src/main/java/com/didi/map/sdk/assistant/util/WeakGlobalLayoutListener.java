/*
 * Passes global layout callbacks to a listener held only weakly, so registering this wrapper on a
 * view tree does not keep the real listener alive. Once that listener is collected, or if null was
 * given, callbacks do nothing.
 */
package com.didi.map.sdk.assistant.util;

import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class WeakGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    private WeakReference<ViewTreeObserver.OnGlobalLayoutListener> listenerRef;
    
    public WeakGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (listener != null) {
            listenerRef = new WeakReference<>(listener);
        }
    }
    
    @Override
    public void onGlobalLayout() {
        if (listenerRef != null) {
            ViewTreeObserver.OnGlobalLayoutListener listener = listenerRef.get();
            if (listener != null) {
                listener.onGlobalLayout();
            }
        }
    }
}
