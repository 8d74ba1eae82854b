/*
 * Plain stand-in for the car face SDK (its camera capture and detection models, a device and an
 * engine not had here): a started check ends at once as "engine unavailable" (100009).
 */
package com.didichuxing.carface;

public final class CarFace {
    public static final int ENGINE_UNAVAILABLE = 100009;

    private static DiCarFaceConfig config;

    private CarFace() {
    }

    public interface Callback {
        void onResult(DiCarFaceResult result);
    }

    public static void init(DiCarFaceConfig carFaceConfig) {
        config = carFaceConfig;
    }

    public static void start(DiCarFaceParameters params, Callback callback) {
        if (callback != null) {
            callback.onResult(new DiCarFaceResult(ENGINE_UNAVAILABLE, "engine unavailable"));
        }
    }
}
