package com.didi.sdk.keyreport.media.camera;

import android.net.Uri;

/** Hears the photo a report took. */
public interface OnPhotoTakenListener {
    void onPhotoTaken(Uri uri);
}
