package com.didi.safety.onesdk.business.guide;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

/**
 * The logic behind a guide page: the page hands its taps here under the names each page gives
 * them. A flow's presenter overrides the taps its page has; the callback's names hand on to the
 * presenter's.
 */
public abstract class GuidePresenter implements GuideCallback {

    /** The ID card guide's read button. */
    public void onReadClick() {
        onStartCapture();
    }

    /** The ID card guide's back arrow. */
    public void onBackClick() {
        onClose();
    }

    /** The audio guide's start button. */
    public void startRecording() {
        onStartCapture();
    }

    /** The audio guide's exit button. */
    public void onExitClick() {
        onClose();
    }

    /** The audio guide's agreement link. */
    public void onAgreementClick() {
    }

    public void onStartCapture() {
    }

    public void onVolumeSwitch() {
    }

    public void onClose() {
    }

    public void startCapture() {
        onStartCapture();
    }

    public void toggleVolume() {
        onVolumeSwitch();
    }

    public void close() {
        onClose();
    }

    public void startAlbumCapture() {
    }

    public void uploadAlbum(Context context) {
    }

    @Override
    public void onVolumeClick() {
        onVolumeSwitch();
    }

    @Override
    public void onCloseClick() {
        onClose();
    }

    @Override
    public void onAlbumClick(Activity activity) {
        startAlbumCapture();
    }

    @Override
    public void onInstructionClick() {
    }

    @Override
    public void onImageSelected(Uri uri, int rotation) {
    }
}
