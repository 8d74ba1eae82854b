package com.didi.safety.onesdk.effects;

import android.Manifest;

/** The permissions a global face flow needs before its camera opens. */
public final class PermissionConstants {
    public static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.CAMERA};

    private PermissionConstants() {
    }
}
