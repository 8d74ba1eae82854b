/*
 * Contract for the assistant window: state queries, show, hide, expand and minimize actions, and
 * listener registration. The annotation marks it for lookup by the foundation service loader,
 * which is how the proxy obtains its implementation.
 */
package com.didi.sdk.business.core.assistantwindow.api;

import android.app.Activity;

import com.didi.sdk.business.core.assistantwindow.api.observer.AssistantWindowObserver;

@com.didichuxing.foundation.spi.annotation.ServiceInterface
public interface AssistantWindowService {

    boolean isAttached();

    boolean isEnabled();

    boolean isMinimized();
    
    boolean isVisible();

    void expand();

    void hide();

    void minimize();

    void show();

    void registerListener(ActivityListener activityListener);

    void setListener(ActivityListener listener);

    void unregisterListener(ActivityListener activityListener);

    void unregisterListener(AssistantWindowObserver observer);

    /**
     * Callback for hide and show events, each given the Activity concerned.
     */
    interface ActivityListener {
        void onHide(Activity activity);
        void onShow(Activity activity);
    }
}
