package com.didi.safety.onesdk.permission;

/** The answer of the global permission page: every permission the flow needs granted, or not. */
public interface PermissionListener {
    void onResult(boolean granted);
}
