/*
 * Plain stand-in for the base kit's camera permission page (a host page of the verification SDKs):
 * it shows nothing and answers with whether the app holds the camera permission.
 */
package com.didichuxing.dfbasesdk.camera2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public final class CameraPermissionAct2 {
    private CameraPermissionAct2() {
    }

    public static class Params {
        public String instruction;
        public String title;
        public String message;
        public String positiveText;
        public String negativeText;
        public boolean checkCamera;
    }

    public static void start(Context context, Params params, PermissionCallback callback) {
        callback.onResult(context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }
}
