/*
 * Plain stand-in for the face liveness engine's manager (native engine and models, not had here):
 * it keeps the settings it was started with until released; no model loads.
 */
package com.didichuxing.alphaonesdk;

public final class GlbLivenessManager {
    private static final GlbLivenessManager INSTANCE = new GlbLivenessManager();
    private GlbLivenessConfig config;

    /** A liveness model the engine would load, by the camera it is for. */
    public enum GlbLivenessModel {
        BACK,
        FRONT;

        public static GlbLivenessModel forCamera(int cameraId) {
            return cameraId == 1 ? FRONT : BACK;
        }
    }

    private GlbLivenessManager() {
    }

    public static GlbLivenessManager getInstance() {
        return INSTANCE;
    }

    public GlbLivenessConfig getConfig() {
        return config;
    }

    public void init(GlbLivenessConfig config) {
        this.config = config;
    }

    public void loadModel(GlbLivenessModel model, int type) {
    }

    public void release() {
        config = null;
    }
}
