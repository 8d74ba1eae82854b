/*
 * Accessibility delegate that silences its host view. Each event-sending, event-populating and
 * node-info callback is overridden with an empty body or a fixed return, so the
 * View.AccessibilityDelegate defaults never run. Only getAccessibilityNodeProvider is forwarded to
 * the wrapped delegate.
 */
package com.didi.sdk.tools.utils.accessibility;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

public class AccessibilityDelegateWrapper extends View.AccessibilityDelegate {
    /**
     * Wrapped delegate, consulted only for the node provider; it must be non-null, since
     * getAccessibilityNodeProvider calls it unconditionally.
     */
    private final View.AccessibilityDelegate delegate;

    public AccessibilityDelegateWrapper(View.AccessibilityDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void sendAccessibilityEvent(View host, int eventType) {
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // 禁止所有默认行为，包括 accessibility actions
        return true;
    }

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider(View host) {
        return delegate.getAccessibilityNodeProvider(host);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        // Returning false without dispatching leaves the event's text unfilled by the host and its
        // children.
        return false;
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        // False tells the parent not to send the child's event any further up the hierarchy.
        return false;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
    }

    @Override
    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
    }
}
