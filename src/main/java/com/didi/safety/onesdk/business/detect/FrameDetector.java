package com.didi.safety.onesdk.business.detect;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.didi.safety.onesdk.DetectConfig;
import com.didi.safety.onesdk.business.BusinessConfig;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.camera.CameraConfig;
import com.didi.safety.onesdk.detect.CameraDetector;
import com.didi.safety.onesdk.effects.ImageConverter;
import com.didi.safety.onesdk.callback.FrameCallback;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.DetectModel;

/**
 * A capture page's detector for a shot the driver takes: it runs the camera on the page's preview
 * and keeps its latest frame; stopping it stops the camera.
 */
public class FrameDetector extends BaseDetector {
    private CameraDetector camera;
    private byte[] lastFrame;

    /** Opens the camera on the preview and starts its frames; false when it can't be opened. */
    public boolean openCamera(Context context, GLSurfaceView preview) {
        DetectConfig cameraConfig = new DetectConfig();
        cameraConfig.setRunning(true);
        camera = new CameraDetector(cameraConfig, context, preview, new CameraConfig());
        camera.setFrameCallback(new FrameCallback() {
            @Override
            public void onFrame(byte[] yuv, DetectResultBean result) {
                FrameDetector.this.onFrame(result, yuv, BusinessConfig.getPreviewWidth(), BusinessConfig.getPreviewHeight());
            }
        });
        boolean open;
        try {
            open = camera.openCamera();
        } catch (Throwable t) {
            open = false;
        }
        if (open) {
            camera.startDetection();
        }
        return open;
    }

    /** The latest frame as a JPEG picture, or null before the first frame. */
    public byte[] takePicture() {
        byte[] frame = lastFrame;
        return frame == null ? null : ImageConverter.convert(frame, BusinessConfig.getPreviewWidth(), BusinessConfig.getPreviewHeight(), 0);
    }

    @Override
    protected void onStart() {
    }

    @Override
    protected void onStop() {
        if (camera != null) {
            camera.stop();
        }
    }

    @Override
    protected DetectModel[] getModels() {
        return new DetectModel[0];
    }

    @Override
    public void onFrame(DetectResultBean result, byte[] data, int width, int height) {
        lastFrame = data;
    }

    @Override
    public boolean isFaceRequired() {
        return false;
    }

    @Override
    public boolean isSkippable() {
        return false;
    }

    @Override
    public boolean isAudioRequired() {
        return false;
    }

    @Override
    public int getPriority(GuideResponseResult.Card card) {
        return 0;
    }
}
