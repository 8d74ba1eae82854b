package com.didi.map.sdk.assistant.ui;

import org.json.JSONObject;

/**
 * A scene in which the navigation wakes the voice assistant by itself (an offered route, a new destination), so that
 * the driver can answer it by voice. The scene decides which presenter takes it (route or destination), whether the
 * prompt spoken with it opens a multi-turn dialogue, the words added to that prompt, and the scene member of the
 * request text sent to the server.
 */
public enum WakeScene {
    /** The rapid route window that offers a charging stop: a route offer answered in a dialogue. */
    RAPID_CHARGE("rapid_charge", true, false, true, "");

    private final String name;
    private final boolean routeScene;
    private final boolean destScene;
    private final boolean multiTurn;
    private final String suffix;

    WakeScene(String name, boolean routeScene, boolean destScene, boolean multiTurn, String suffix) {
        this.name = name;
        this.routeScene = routeScene;
        this.destScene = destScene;
        this.multiTurn = multiTurn;
        this.suffix = suffix;
    }

    public String getName() {
        return name;
    }

    public boolean isRouteScene() {
        return routeScene;
    }

    public boolean isDestScene() {
        return destScene;
    }

    public boolean isMultiTurn() {
        return multiTurn;
    }

    /** Words added to the scene's spoken prompt. */
    public String getSuffix() {
        return suffix;
    }

    /** The scene as one member of the assistant's request object: {@code "wake_scene":"<name>"}. */
    public String getJsonText() {
        return "\"wake_scene\":" + JSONObject.quote(name);
    }
}
