package com.didi.sdk.foundation.qrscan.camera3.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Pair;
import android.view.MotionEvent;

/** What the camera preview asks of the page that hosts it, and what it tells it. */
public interface ApplicationInterface {
    Context getContext();

    boolean isPreviewEnabled();

    String getDefaultFocusMode();

    int getCameraId();

    boolean isTorchAvailable();

    float getFocusDistance();

    /** The preview size to ask the camera for; null for the camera's own. */
    Pair<Integer, Integer> getPreferredPreviewSize();

    boolean isVideoMode();

    void resetPreview();

    void onStartPreview();

    String getQualityPreference(boolean is_video);

    void onTouch(MotionEvent event);

    void onCaptureStarted(boolean is_video);

    void onCaptureCompleted(boolean is_video, boolean store_location);

    void onCameraClosed();

    void onPreviewFailed();

    void onMediaSaved(String filename, boolean is_new_save_location);

    void onCameraError();

    void restartUi();

    void setCameraId(int cameraId);

    void setZoomFactor(int zoom_factor);

    void setFocusDistance(float focus_distance);

    void setFlashValue(int flash_value);

    void onDrawPreview(Canvas canvas);

    void setImageQualityOk(boolean image_quality_ok);
}
