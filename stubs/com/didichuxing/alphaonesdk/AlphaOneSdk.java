/*
 * Plain stand-in for the detection engine's SDK (camera models run by a native engine, not had
 * here): a model load is answered "engine unavailable" (100009).
 */
package com.didichuxing.alphaonesdk;

public final class AlphaOneSdk {
    public static final int ENGINE_UNAVAILABLE = 100009;

    private AlphaOneSdk() {
    }

    public interface ModelCallback {
        void onLoadResult(int code, String msg);
    }

    public static void loadModel(int stage, ModelCallback callback) {
        callback.onLoadResult(ENGINE_UNAVAILABLE, "engine unavailable");
    }
}
