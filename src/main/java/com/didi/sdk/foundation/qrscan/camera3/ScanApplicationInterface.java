/*
 * Connects the scanning activity to the camera preview's ApplicationInterface. It keeps camera id,
 * zoom factor and focus distance in fields, saved to and restored from a Bundle, and passes
 * drawing, reset and capture events to a PreviewUi built from the activity. Many other callbacks
 * return fixed values or do nothing, so torch and video mode are reported as off and no preferred
 * preview size is given.
 */
package com.didi.sdk.foundation.qrscan.camera3;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;

import com.didi.sdk.foundation.qrscan.CaptureExtendActivity;
import com.didi.sdk.foundation.qrscan.camera3.preview.ApplicationInterface;
import com.didi.sdk.foundation.qrscan.camera3.ui.PreviewUi;

public class ScanApplicationInterface implements ApplicationInterface {

    private static final String TAG = "MyApplicationInterface";

    /**
     * Serves as the Context and receives the flash-off request after a still capture.
     */
    private final CaptureExtendActivity activity;
    private final PreviewUi uiController;

    private int cameraId = 0;
    private int zoomFactor = 0;
    private float focusDistance = 0.0f;
    private boolean flashEnabled;

    public ScanApplicationInterface(CaptureExtendActivity activity, Bundle savedInstanceState) {
        this.activity = activity;

        this.uiController = new PreviewUi(activity);

        if (savedInstanceState != null) {
            // restore the values written by saveState()
            this.cameraId = savedInstanceState.getInt("cameraId", 0);
            // Missing keys fall back to 0 and 0.0f, the same as the field defaults.
            this.zoomFactor = savedInstanceState.getInt("zoom_factor", 0);
            this.focusDistance = savedInstanceState.getFloat("focus_distance", 0.0f);
        }
    }

    /**
     * Saves the camera id, zoom factor and focus distance into the given bundle.
     */
    public void saveState(Bundle state) {
        // These keys must match the ones read in the constructor, or the value is lost on restore.
        state.putInt("cameraId", this.cameraId);
        state.putInt("zoom_factor", this.zoomFactor);
        state.putFloat("focus_distance", this.focusDistance);
    }

    public void closeUi() {

        if (this.uiController != null) {
            this.uiController.close();
        }
    }

    public PreviewUi getUi() {
        return uiController;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public boolean isPreviewEnabled() {
        // Always true, whatever state the activity is in.
        return true;
    }

    @Override
    public String getDefaultFocusMode() {
        return "0";
    }

    @Override
    public int getCameraId() {
        return this.cameraId;
    }

    @Override
    public boolean isTorchAvailable() {
        return false;
    }

    @Override
    public float getFocusDistance() {
        return this.focusDistance;
    }

    @Override
    public Pair<Integer, Integer> getPreferredPreviewSize() {
        // Returns null, so callers must handle having no preferred size.
        return null;
    }

    @Override
    public boolean isVideoMode() {
        return false;
    }

    @Override
    public void resetPreview() {
        this.uiController.reset();
    }

    @Override
    public void onStartPreview() {

    }

    @Override
    public String getQualityPreference(boolean is_video) {
        return "";
    }

    @Override
    public void onTouch(MotionEvent event) {

    }

    @Override
    public void onCaptureStarted(boolean is_video) {
        this.uiController.onCaptureStarted(is_video);
    }

    @Override
    public void onCaptureCompleted(boolean is_video, boolean store_location) {

        // Only a still capture with the flag set asks the activity to turn flash off, then clears
        // the flag so both agree that flash is off.
        if (!is_video && this.flashEnabled) {
            activity.setFlashEnabled(false);
            this.flashEnabled = false;
        }

        // The UI is told after the flash step, for both video and still captures.
        this.uiController.onCaptureCompleted(is_video);
    }

    @Override
    public void onCameraClosed() {

    }

    @Override
    public void onPreviewFailed() {

    }

    @Override
    public void onMediaSaved(String filename, boolean is_new_save_location) {

    }

    @Override
    public void onCameraError() {

    }

    @Override
    public void restartUi() {
        // Same effect as resetPreview: both call PreviewUi.reset.
        this.uiController.reset();
    }

    @Override
    public void setCameraId(int cameraId) {
        // Only stored here; no camera is reopened, and saveState writes it later.
        this.cameraId = cameraId;
    }

    @Override
    public void setZoomFactor(int zoom_factor) {
        this.zoomFactor = zoom_factor;
    }

    @Override
    public void setFocusDistance(float focus_distance) {
        this.focusDistance = focus_distance;
    }

    @Override
    public void setFlashValue(int flash_value) {

    }

    @Override
    public void onDrawPreview(Canvas canvas) {
        // All drawing is passed to PreviewUi on the supplied canvas.
        this.uiController.onDraw(canvas);
    }

    @Override
    public void setImageQualityOk(boolean image_quality_ok) {

    }
}
