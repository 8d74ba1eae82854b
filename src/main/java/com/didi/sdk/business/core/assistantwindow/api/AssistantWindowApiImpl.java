package com.didi.sdk.business.core.assistantwindow.api;

/** The assistant window's calls that the window part makes on itself through its service. */
public final class AssistantWindowApiImpl {

    private static final AssistantWindowApiImpl INSTANCE = new AssistantWindowApiImpl();

    private AssistantWindowApiImpl() {
    }

    public static AssistantWindowApiImpl getInstance() {
        return INSTANCE;
    }

    /** The window's permission came back: the window shows again while its switch is on. */
    public void restoreAfterPermission() {
        AssistantWindowProxy proxy = AssistantWindowProxy.getInstance();
        if (proxy.isEnabled() && !proxy.isVisible()) {
            proxy.show();
        }
    }
}
