/*
 * A lazily created singleton that forwards each AssistantWindowService call to one implementation,
 * looked up a single time through the foundation service loader when the singleton is built. Query
 * methods short-circuit to false and action methods return without effect while that
 * implementation is absent, so callers never need their own null checks. The Holder nested class
 * defers construction, and therefore the lookup, until the first getInstance call.
 */
package com.didi.sdk.business.core.assistantwindow.api;

import com.didi.sdk.business.core.assistantwindow.api.observer.AssistantWindowObserver;

/**
 * Delegates every call to the implementation found by the service loader;
 * calls do nothing when no implementation is available.
 */
public final class AssistantWindowProxy implements AssistantWindowService {

    /**
     * The JVM initializes Holder on the first call only, so the proxy and its service lookup are
     * created once, even when several threads call this at the same time.
     */
    public final static AssistantWindowProxy getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Resolved once when the proxy is constructed; the field is final, so a null result stays null
     * and the loader is never asked again.
     */
    private final AssistantWindowService delegate =
            (AssistantWindowService) com.didichuxing.foundation.spi.ServiceLoader.load(AssistantWindowService.class)
            .get();

    @Override
    public final boolean isEnabled() {
        // The && stops before the delegate call when no implementation was found, giving false
        // instead of a NullPointerException.
        return delegate != null && delegate.isEnabled();
    }

    @Override
    public final boolean isVisible(){
        return delegate != null && delegate.isVisible();
    }

    @Override
    public final void unregisterListener(ActivityListener activityListener) {
        if (delegate != null) {
            delegate.unregisterListener(activityListener);
        }
    }

    @Override
    public final void registerListener(ActivityListener activityListener) {
        if (delegate != null) {
            delegate.registerListener(activityListener);
        }
    }

    @Override
    public final void minimize() {
        if (delegate != null) {
            delegate.minimize();
        }
    }

    @Override
    public final boolean isMinimized() {
        return delegate != null && delegate.isMinimized();
    }

    @Override
    public final void expand() {
        if (delegate != null) {
            delegate.expand();
        }
    }

    @Override
    public final void setListener(ActivityListener listener) {
        if (delegate != null) {
            delegate.setListener(listener);
        }
    }

    @Override
    public final boolean isAttached() {
        return delegate != null && delegate.isAttached();
    }

    @Override
    public final void hide() {
        if (delegate != null) {
            delegate.hide();
        }
    }

    @Override
    public final void show() {
        if (delegate != null) {
            delegate.show();
        }
    }

    @Override
    public final void unregisterListener(AssistantWindowObserver observer) {
        if (delegate != null) {
            delegate.unregisterListener(observer);
        }
    }


    private AssistantWindowProxy() {
    }


    /**
     * Nested holder class whose static field is set during class initialization, which is what
     * makes getInstance lazy.
     */
    private final static class Holder {
        final static AssistantWindowProxy INSTANCE = new AssistantWindowProxy();
    }

}
