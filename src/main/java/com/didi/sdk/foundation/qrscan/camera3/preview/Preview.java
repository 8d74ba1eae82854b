package com.didi.sdk.foundation.qrscan.camera3.preview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.didi.sdk.foundation.qrscan.camera3.FramePreviewCallback;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;

import java.util.List;

/**
 * The scanner's camera preview over the platform camera: opens the page's camera, hands one
 * preview frame at a time to whoever asks, builds the luminance of a frame (the Y plane of its
 * NV21 bytes), zooms and switches the torch, and draws the page's overlay over its view.
 */
public class Preview {
    private static final String TAG = "Preview";

    private final ApplicationInterface applicationInterface;
    private final View displayView;
    private final FramePreviewCallback frameCallback = new FramePreviewCallback();
    private Camera camera;
    private Rect cameraFrame;

    public Preview(ApplicationInterface applicationInterface) {
        this.applicationInterface = applicationInterface;
        this.displayView = new View(applicationInterface.getContext()) {
            @Override
            protected void onDraw(Canvas canvas) {
                Preview.this.applicationInterface.onDrawPreview(canvas);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                Preview.this.applicationInterface.onTouch(event);
                return true;
            }
        };
        displayView.setWillNotDraw(false);
    }

    /** The view the preview shows in (the page puts it in its layout). */
    public View getView() {
        return displayView;
    }

    public void openCamera() {
        if (camera != null || !applicationInterface.isPreviewEnabled()) {
            return;
        }
        try {
            camera = Camera.open(applicationInterface.getCameraId());
        } catch (RuntimeException e) {
            Log.w(TAG, "camera open failed", e);
            camera = null;
        }
        if (camera == null) {
            applicationInterface.onCameraError();
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        Pair<Integer, Integer> preferred = applicationInterface.getPreferredPreviewSize();
        if (preferred != null) {
            parameters.setPreviewSize(preferred.first, preferred.second);
            camera.setParameters(parameters);
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        cameraFrame = new Rect(0, 0, size.width, size.height);
        try {
            camera.startPreview();
        } catch (RuntimeException e) {
            applicationInterface.onPreviewFailed();
            return;
        }
        applicationInterface.onStartPreview();
    }

    public void closeCamera() {
        if (camera == null) {
            return;
        }
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        applicationInterface.onCameraClosed();
    }

    /** Sends the next preview frame's bytes to the handler as a message of the given kind. */
    public void requestPreviewFrame(Handler handler, int what) {
        if (camera == null) {
            return;
        }
        frameCallback.setHandler(handler, what);
        camera.setOneShotPreviewCallback(frameCallback);
    }

    /** The luminance of a preview frame: the first width x height bytes of its NV21 data. */
    public LuminanceSource buildLuminanceSource(byte[] data) {
        Rect frame = cameraFrame;
        if (frame == null) {
            return null;
        }
        return new PlanarYUVLuminanceSource(data, frame.width(), frame.height(), 0, 0,
                frame.width(), frame.height(), false);
    }

    /** The camera's preview size; null while no camera is open. */
    public Rect getCameraFrame() {
        return cameraFrame;
    }

    /** Where the preview shows on the page. */
    public Rect getDisplayFrame() {
        return new Rect(0, 0, displayView.getWidth(), displayView.getHeight());
    }

    /** One zoom step closer (a code too small to read), as far as the camera goes. */
    public void zoomIn() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported() || parameters.getZoom() >= parameters.getMaxZoom()) {
            return;
        }
        int zoom = parameters.getZoom() + 1;
        parameters.setZoom(zoom);
        camera.setParameters(parameters);
        applicationInterface.setZoomFactor(zoom);
    }

    public void setFlashEnabled(boolean enabled) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = enabled ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
