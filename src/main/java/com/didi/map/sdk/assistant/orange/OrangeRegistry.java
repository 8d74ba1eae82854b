package com.didi.map.sdk.assistant.orange;

import java.util.HashMap;
import java.util.Map;

/** The assistant pieces of the pages, by page name. */
public final class OrangeRegistry {
    private static final Map<String, Component> COMPONENTS = new HashMap<>();

    private OrangeRegistry() {
    }

    public static synchronized void register(String pageName, Component component) {
        COMPONENTS.put(pageName, component);
    }

    public static synchronized void unregister(String pageName, Component component) {
        if (COMPONENTS.get(pageName) == component) {
            COMPONENTS.remove(pageName);
        }
    }

    public static synchronized Component getComponent(String pageName) {
        return pageName == null ? null : COMPONENTS.get(pageName);
    }
}
