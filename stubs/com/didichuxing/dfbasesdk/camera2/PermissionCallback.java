/*
 * Base kit of the verification SDKs: the answer of its camera permission page, under the names a
 * detect process hears it (granted or not, cancelled, failed with a reason); the permission
 * page's own names hand on to them.
 */
package com.didichuxing.dfbasesdk.camera2;

public interface PermissionCallback extends CameraCallback {
    void onCancel();

    void onFail(String reason);

    @Override
    default void onError(String message) {
        onFail(message);
    }

    @Override
    default void onInterrupted() {
        onCancel();
    }
}
