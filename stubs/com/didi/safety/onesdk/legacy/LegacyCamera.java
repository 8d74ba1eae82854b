/*
 * Plain stand-in for the collection kit's old-API camera (a device: the camera and its GL
 * preview): there is no camera here, so it never opens (open answers false), has no state (0) and
 * delivers no frames; the other calls do nothing.
 */
package com.didi.safety.onesdk.legacy;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import com.didi.safety.onesdk.DetectConfig;
import com.didi.safety.onesdk.common.Callbacks;
import com.didi.safety.onesdk.common.Logger;

public class LegacyCamera {

    public LegacyCamera(Context context, GLSurfaceView view, DetectConfig config, Logger logger) {
    }

    public void setCallback(Callbacks.FrameCallback callback) {
    }

    public boolean open(int previewMode, int frameRate) {
        return false;
    }

    public int getState() {
        return 0;
    }

    public void configure(String cameraId, String format, int width, int height) {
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
