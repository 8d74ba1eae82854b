package com.didi.sdk.business.core.assistantwindow;

import com.didi.sdk.business.core.assistantwindow.api.AssistantWindowService;
import com.didi.sdk.business.core.assistantwindow.api.listener.WindowEventListener;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(value = AssistantWindowService.class)
public class AssistantWindowServiceImpl implements AssistantWindowService {
    @Override
    public boolean isEnabled() {
        // Each method only passes through to the AssistantWindowManager singleton.
        return AssistantWindowManager.getInstance().isEnabled();
    }

    @Override
    public boolean canShowWindow() {
        return AssistantWindowManager.getInstance().canShowWindow();
    }

    @Override
    public void registerStateListener(AssistantWindowService.StateListener listener) {
        AssistantWindowManager.getInstance().registerStateListener(listener);
    }

    @Override
    public void unregisterStateListener(AssistantWindowService.StateListener listener) {
        AssistantWindowManager.getInstance().unregisterStateListener(listener);
    }

    @Override
    public void show() {
        AssistantWindowManager.getInstance().show();
    }

    @Override
    public boolean isMinimized() {
        // isMinimized returns canShowForContext, not a minimized flag, so the two must keep the
        // same meaning.
        return AssistantWindowManager.getInstance().canShowForContext();
    }

    @Override
    public void expand() {
        AssistantWindowManager.getInstance().expand();
    }

    @Override
    public void setStateListener(AssistantWindowService.StateListener listener) {
        // setStateListener and registerStateListener both pass to the manager; how they differ is
        // decided there.
        AssistantWindowManager.getInstance().setStateListener(listener);
    }

    @Override
    public boolean isShown() {
        return AssistantWindowManager.getInstance().isShown();
    }

    @Override
    public void hide() {
        AssistantWindowManager.getInstance().hide();
    }

    @Override
    public void bringToFront() {
        AssistantWindowManager.getInstance().bringToFront();
    }

    @Override
    public void setWindowEventListener(WindowEventListener listener) {
        AssistantWindowManager.getInstance().setWindowEventListener(listener);
    }
}
