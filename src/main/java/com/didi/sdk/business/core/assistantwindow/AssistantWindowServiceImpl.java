/*
 * Implements the AssistantWindowService SPI by forwarding each call to the AssistantWindowManager
 * singleton, and holds no state of its own. Some interface methods map to differently named
 * manager calls, so their meaning comes from the manager. isVisible reports isShown, and
 * isMinimized reports canShowForContext. registerListener and setListener reach
 * registerStateListener and setStateListener. Both unregisterListener overloads go to
 * unregisterStateListener.
 */
package com.didi.sdk.business.core.assistantwindow;

import com.didi.sdk.business.core.assistantwindow.api.AssistantWindowService;
import com.didi.sdk.business.core.assistantwindow.api.listener.WindowEventListener;
import com.didi.sdk.business.core.assistantwindow.api.observer.AssistantWindowObserver;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(value = AssistantWindowService.class)
public class AssistantWindowServiceImpl implements AssistantWindowService {
    @Override
    public boolean isEnabled() {
        return AssistantWindowManager.getInstance().isEnabled();
    }

    public boolean canShowWindow() {
        return AssistantWindowManager.getInstance().canShowWindow();
    }

    @Override
    public void registerListener(AssistantWindowService.ActivityListener listener) {
        AssistantWindowManager.getInstance().registerStateListener(listener);
    }

    @Override
    public void unregisterListener(AssistantWindowService.ActivityListener listener) {
        AssistantWindowManager.getInstance().unregisterStateListener(listener);
    }

    @Override
    public void show() {
        AssistantWindowManager.getInstance().show();
    }

    @Override
    public boolean isMinimized() {
        return AssistantWindowManager.getInstance().canShowForContext();
    }

    @Override
    public void expand() {
        AssistantWindowManager.getInstance().expand();
    }

    /**
     * Goes to setStateListener, separate from registerListener's registerStateListener; whether a
     * listener is replaced or added is up to the manager.
     */
    @Override
    public void setListener(AssistantWindowService.ActivityListener listener) {
        AssistantWindowManager.getInstance().setStateListener(listener);
    }

    @Override
    public boolean isVisible() {
        return AssistantWindowManager.getInstance().isShown();
    }

    @Override
    public void hide() {
        AssistantWindowManager.getInstance().hide();
    }

    public void bringToFront() {
        AssistantWindowManager.getInstance().bringToFront();
    }

    public void setWindowEventListener(WindowEventListener listener) {
        AssistantWindowManager.getInstance().setWindowEventListener(listener);
    }

    @Override
    public boolean isAttached() {
        return AssistantWindowManager.getInstance().isAttached();
    }

    @Override
    public void minimize() {
        AssistantWindowManager.getInstance().minimize();
    }

    /**
     * This overload takes an observer but reaches the same manager method as the ActivityListener
     * overload above.
     */
    @Override
    public void unregisterListener(AssistantWindowObserver observer) {
        AssistantWindowManager.getInstance().unregisterStateListener(observer);
    }
}
