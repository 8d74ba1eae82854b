/*
 * Plain stand-in for the map SDK's remote settings of its traffic block and accident bubbles (the
 * map engine's own toggle service): the bubbles and their popup windows close after the SDK's
 * default 10 seconds.
 */
package com.didi.map.common;

public final class BlockAccidentApolloManager {
    private static final int DEFAULT_CLOSE_SECONDS = 10;

    private BlockAccidentApolloManager() {
    }

    public static int getsBubbleCloseTime() {
        return DEFAULT_CLOSE_SECONDS;
    }

    public static int getsWindowCloseTime() {
        return DEFAULT_CLOSE_SECONDS;
    }

    private static volatile boolean sceneWindowAutoShow;

    /** Whether the accident window of the current scene shows by itself. */
    public static void setCurrentSceneWindowAutoShow(boolean autoShow) {
        sceneWindowAutoShow = autoShow;
    }
}
