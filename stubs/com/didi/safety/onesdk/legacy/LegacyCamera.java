/*
 * Plain stand-in for the collection kit's old-API camera (a device: the camera and its GL
 * preview): it opens, and while it previews it hands a plain mid-grey NV21 frame of the kit's
 * preview size (BusinessConfig) to its callback on the main thread at the asked frame rate. Its
 * state is 0 before it opens, 1 while it previews and 3 once stopped; focus and mode calls do
 * nothing.
 */
package com.didi.safety.onesdk.legacy;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.didi.safety.onesdk.DetectConfig;
import com.didi.safety.onesdk.business.BusinessConfig;
import com.didi.safety.onesdk.common.Callbacks;
import com.didi.safety.onesdk.common.Logger;

import java.util.Arrays;

public class LegacyCamera {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callbacks.FrameCallback callback;
    private byte[] frame;
    private long intervalMs;
    private int state;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (state != 1) {
                return;
            }
            if (callback != null) {
                callback.onFrame(frame, BusinessConfig.getPreviewWidth(), BusinessConfig.getPreviewHeight());
            }
            handler.postDelayed(this, intervalMs);
        }
    };

    public LegacyCamera(Context context, GLSurfaceView view, DetectConfig config, Logger logger) {
    }

    public void setCallback(Callbacks.FrameCallback callback) {
        this.callback = callback;
    }

    public boolean open(int previewMode, int frameRate) {
        frame = new byte[BusinessConfig.getPreviewWidth() * BusinessConfig.getPreviewHeight() * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        intervalMs = 1000L / Math.max(1, frameRate);
        resume();
        return true;
    }

    public int getState() {
        return state;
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
        stop();
    }

    public void resume() {
        if (frame != null && state != 1) {
            state = 1;
            handler.postDelayed(deliver, intervalMs);
        }
    }

    public void closePreview() {
        stop();
    }

    public void stopPreview() {
        stop();
    }

    public void stop() {
        if (state == 1) {
            state = 3;
        }
        handler.removeCallbacks(deliver);
    }

    public void release() {
        stop();
    }

    public void destroy() {
        stop();
    }
}
