package com.didi.navi.outer.json;

/** The navigation's scene codes: 9100 to 9199 are the passenger's own navigation. */
public final class SceneUtils {
    private SceneUtils() {
    }

    public static boolean isSelfNavScene(int scene) {
        return scene >= 9100 && scene < 9200;
    }
}
