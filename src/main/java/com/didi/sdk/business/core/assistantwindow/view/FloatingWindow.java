package com.didi.sdk.business.core.assistantwindow.view;

import com.didi.sdk.business.core.assistantwindow.api.listener.WindowEventListener;
import com.didi.sdk.business.core.assistantwindow.business.OrderBoomManager;

/**
 * The assistant window's business side: its order-boom status, told to the window's controller as
 * the window's sub-state, and the listener of its events.
 */
public class FloatingWindow {

    private final OrderBoomManager orderBoomManager;

    private WindowEventListener windowEventListener;

    public FloatingWindow(OrderBoomManager.OnOrderBoomStatusChangeListener subStateListener) {
        orderBoomManager = new OrderBoomManager(subStateListener);
    }

    public void setWindowEventListener(WindowEventListener listener) {
        windowEventListener = listener;
    }
}
