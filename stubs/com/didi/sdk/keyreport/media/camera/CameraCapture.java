/*
 * Stand-in for the key report's camera capture (a device): there is no camera here, so a picture
 * asked for is never taken and the callback hears none.
 */
package com.didi.sdk.keyreport.media.camera;

import android.app.Activity;
import android.net.Uri;

public class CameraCapture {
    public interface Callback {
        void onPictureTaken(Uri uri);
    }

    public CameraCapture(Activity activity) {
    }

    public void takePicture(Callback callback) {
        callback.onPictureTaken(null);
    }
}
