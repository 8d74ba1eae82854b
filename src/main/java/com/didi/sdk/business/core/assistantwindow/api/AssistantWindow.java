package com.didi.sdk.business.core.assistantwindow.api;

import android.app.Activity;

/** The assistant (floating) window as other parts see it: whether it shows, and who hears it show. */
public final class AssistantWindow {

    private static final AssistantWindow INSTANCE = new AssistantWindow();

    private AssistantWindow() {
    }

    public static AssistantWindow getInstance() {
        return INSTANCE;
    }

    /** Whether the window is on screen now (the window service's visibility). */
    public boolean isShowing() {
        return AssistantWindowProxy.getInstance().isVisible();
    }

    /** Hears the window being shown on and hidden from an activity. */
    public interface ShowListener {
        void onShown(Activity activity);

        void onHidden(Activity activity);
    }
}
