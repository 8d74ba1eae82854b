package com.didi.safety.onesdk.business.detect;

import android.media.MediaPlayer;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.DetectCallback;
import com.didi.safety.onesdk.business.base.BaseParams;

/**
 * The logic behind a detect page: the page's activity, the card and settings it runs with, the
 * flow it reports to, the view it drives and the taps the view hands on. Quitting (back or the
 * quit button) closes the page; the finish action reports the step done and closes it.
 */
public abstract class DetectPresenter implements DetectListener, CaptureRequireListener {

    protected final FragmentActivity activity;
    protected final BaseParams params;
    protected final DetectConfig config;
    protected final DetectCallback callback;
    protected DetectView view;
    private MediaPlayer player;

    public DetectPresenter(FragmentActivity activity, BaseParams params, DetectConfig config, DetectCallback callback) {
        this.activity = activity;
        this.params = params;
        this.config = config;
        this.callback = callback;
    }

    public void attachView(DetectView view) {
        this.view = view;
        view.setPresenter(this);
    }

    public DetectView getDetectView() {
        return view;
    }

    /** The page's name in the tracking events. */
    public String getPageName() {
        return "collpg";
    }

    public void runFinishAction() {
        if (callback != null) {
            callback.onDetectComplete();
        }
        activity.finish();
    }

    /** Plays a sound resource, stopping the one playing. */
    protected void playSound(int resId) {
        if (player != null) {
            player.release();
        }
        player = MediaPlayer.create(activity, resId);
        if (player != null) {
            player.start();
        }
    }

    /** Leaving the page, as its view asks. */
    @Override
    public void exit() {
        onQuitClick();
    }

    /** The capture requirement page the page opened is closed. */
    @Override
    public void onRequireDismiss() {
    }

    public void onBackClick() {
        onQuitClick();
    }

    public void onQuitClick() {
        activity.finish();
    }

    public void onStartAudio() {
    }

    public void onFlashlightClick() {
    }

    public void onCaptureClick() {
    }

    public void onVolumeClick() {
    }

    public void onUploadConfirmClick() {
    }

    public void onRecaptureClick() {
    }

    public void onDetectAreaClick() {
    }

    public void onZoomInClick() {
    }

    public void onCloseBigUploadImageClick() {
    }

    // An OCR flow's steps: the result page, the step done, its pictures.

    /** Opens the flow's result page pageId. */
    public void openResult(int pageId) {
    }

    public void finishStep() {
        runFinishAction();
    }

    /** Whether picture imageId is uploaded again when retaken (1) or not (0). */
    public void setUploadFlag(int imageId, int flag) {
    }

    public void showImage(int imageId, int pageId) {
    }

    public void hideImage(int imageId) {
    }

    // The car face pages' names for the taps above, and their manual-shot (fallback) taps.

    public void toggleFlashlight() {
        onFlashlightClick();
    }

    public void toggleVolume() {
        onVolumeClick();
    }

    public void confirmUpload() {
        onUploadConfirmClick();
    }

    public void recapture() {
        onRecaptureClick();
    }

    public void quit() {
        onQuitClick();
    }

    public void onDetectAreaClicked() {
        onDetectAreaClick();
    }

    public void closeBigUploadImage() {
        onCloseBigUploadImageClick();
    }

    public void onCloseBigUploadClick() {
        onCloseBigUploadImageClick();
    }

    /** The capture requirement icon. */
    public void onShootClick() {
    }

    public void onShootRequireClicked() {
        onShootClick();
    }

    /** The uploaded picture shown large. */
    public void showBigUploadImage() {
    }

    public void onFallbackClick() {
    }

    public void startFallback() {
        onFallbackClick();
    }

    public void onFallbackDetailClick() {
    }

    public void reportFallbackEntered() {
        onFallbackDetailClick();
    }

    /** The manual shot's shutter. */
    public void onShutterClick() {
    }

    public void onShutterClicked() {
        onShutterClick();
    }
}
