package com.didi.safety.onesdk;

/** Why a detect process could not go on: the kit not initialized, the camera failing, the permission page cancelled. */
public enum DetectError {
    NOT_INITIALIZED,
    CAMERA_FAILED,
    PERMISSION_CANCELED
}
