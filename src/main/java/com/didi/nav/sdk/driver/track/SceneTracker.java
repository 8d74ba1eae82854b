package com.didi.nav.sdk.driver.track;

/**
 * The scene the driver's navigation is in, as its tracking knows it: the scene's code ("5" once a map
 * router scene's presenter is made) and the mode (1 navigating, 2 on the trip).
 */
public final class SceneTracker {
    private static final SceneTracker INSTANCE = new SceneTracker();

    private volatile String scene;
    private volatile int mode;

    private SceneTracker() {
    }

    public static SceneTracker getInstance() {
        return INSTANCE;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
