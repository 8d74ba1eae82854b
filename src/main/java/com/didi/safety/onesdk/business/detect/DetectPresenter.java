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
public abstract class DetectPresenter {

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
}
