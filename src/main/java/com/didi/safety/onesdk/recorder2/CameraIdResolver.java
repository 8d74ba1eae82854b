package com.didi.safety.onesdk.recorder2;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.didi.safety.onesdk.DetectConfig;

/**
 * The camera2 id of the camera a collection asks for: the first one facing the way the config
 * says (front or back); null when there is none.
 */
public final class CameraIdResolver {

    private CameraIdResolver() {
    }

    public static String resolveCameraId(CameraManager cameraManager, Context context, DetectConfig config) throws CameraAccessException {
        if (cameraManager == null) {
            return null;
        }
        int facing = config.isFrontCamera() ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        for (String id : cameraManager.getCameraIdList()) {
            Integer lens = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
            if (lens != null && lens == facing) {
                return id;
            }
        }
        return null;
    }
}
