package com.didi.map.sdk.assistant.orange;

import java.util.HashMap;
import java.util.Map;

/** A page's "orange" voice assistant (the wake-word listener of that page): paused while the page covers it. */
public final class OrangeAssistant {
    private static final Map<String, OrangeAssistant> PAGES = new HashMap<>();
    private final String pageName;
    private boolean paused;

    private OrangeAssistant(String pageName) {
        this.pageName = pageName;
    }

    public static synchronized OrangeAssistant getInstance(String pageName) {
        OrangeAssistant assistant = PAGES.get(pageName);
        if (assistant == null) {
            assistant = new OrangeAssistant(pageName);
            PAGES.put(pageName, assistant);
        }
        return assistant;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public String getPageName() {
        return pageName;
    }
}
