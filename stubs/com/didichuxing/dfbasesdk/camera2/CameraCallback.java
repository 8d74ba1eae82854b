/*
 * Base kit of the verification SDKs: the answer of its camera and microphone permission page.
 */
package com.didichuxing.dfbasesdk.camera2;

public interface CameraCallback {
    void onResult(boolean granted);

    void onError(String message);

    void onInterrupted();
}
