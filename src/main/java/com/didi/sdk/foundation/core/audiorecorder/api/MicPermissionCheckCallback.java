package com.didi.sdk.foundation.core.audiorecorder.api;

public interface MicPermissionCheckCallback {
    void onResult(boolean granted);
}
