package com.didi.safety.onesdk.common;

import android.hardware.Camera;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

/**
 * The collection camera's callbacks to its detector.
 */
public final class Callbacks {

    private Callbacks() {
    }

    /** The camera started or failed, a frame (camera2: with its face and camera type; old API: with the camera), a result, a message. */
    public interface FrameCallback {
        void onStart();

        void onError(Exception e);

        void onFrame(byte[] data, int faceType, int cameraType);

        void onFrame(byte[] data, Camera camera);

        void onResult(byte[] frame, DetectResultBean result);

        void onMessage(String message);
    }
}
