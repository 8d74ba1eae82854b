/*
 * Plain stand-in for the collection kit's camera2 recorder (a device: the camera and its GL
 * preview and encoder): there is no camera here, so it never opens (open answers false), has no
 * state (0) and records nothing; the other calls do nothing.
 */
package com.didi.safety.onesdk.recorder2;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.opengl.GLSurfaceView;

import com.didi.safety.onesdk.DetectConfig;
import com.didi.safety.onesdk.common.Callbacks;
import com.didi.safety.onesdk.common.Logger;

public class GLSurfaceRecorder2 {

    public GLSurfaceRecorder2(Context context, GLSurfaceView view, DetectConfig config, Logger logger) {
    }

    public void setCallback(Callbacks.FrameCallback callback) {
    }

    public boolean open(String cameraId, CameraManager cameraManager) {
        return false;
    }

    public int getState() {
        return 0;
    }

    public void setPreviewSize(int width, int height, boolean apply) {
    }

    public void setCameraMode(int mode) {
    }

    public void autoFocus(Camera.AutoFocusCallback callback) {
    }

    public void lockFocus() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void closePreview() {
    }

    public void stopPreview() {
    }

    public void stop() {
    }

    public void release() {
    }

    public void destroy() {
    }
}
