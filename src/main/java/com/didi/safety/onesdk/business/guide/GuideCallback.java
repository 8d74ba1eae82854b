package com.didi.safety.onesdk.business.guide;

import android.app.Activity;
import android.net.Uri;

/**
 * What a guide page hands on when its buttons are tapped: start, the volume switch, close, the
 * album entry and its picked image, the capture instructions.
 */
public interface GuideCallback {

    void onStartCapture();

    void onVolumeClick();

    void onCloseClick();

    void onAlbumClick(Activity activity);

    void onInstructionClick();

    void onImageSelected(Uri uri, int rotation);
}
