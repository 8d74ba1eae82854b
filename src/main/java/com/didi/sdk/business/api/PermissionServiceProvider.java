// The business kit's permission service contract: the
// permission a caller asks for, its request and check callbacks and handlers, and the scene sets
// that the app's permission models hand out. The app's PermissionManagerImpl is its provider.
package com.didi.sdk.business.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public interface PermissionServiceProvider {

    void setEnvironment(PermissionEnvironment environment);

    PermissionEnvironment getEnvironment();

    void addListener(int requestCode, PermissionListener listener);

    void removeListener(int requestCode, PermissionListener listener);

    void notifyPermissionGranted(int requestCode, Permission grantedPermission);

    void notifyPermissionDenied(int requestCode, Permission deniedPermission);

    int requestPermission(Permission permission, PermissionListener listener);

    void requestPermissionWithOptions(Permission permission, boolean handler, OprationClick callback);

    boolean isPermissionGranted(Permission permission, boolean handler);

    void initialize(Context ctx, String appCode);

    PermissionEntry getPermissionEntry();

    PermissionStore getPermissionStore();

    LocationPermission getPermissionInfo();

    PhoneInfoPermission getPhoneInfoPermission();

    PermissionPage getPermissionPage();

    /** Hears a permission category's results (PermissionTracker.register). */
    interface Listener {
        void onPermissionGranted(Event event);

        void onPermissionRevoked(Event event);
    }

    /** One result: the category and the permission. */
    final class Event {
        public final int category;
        public final Permission permission;

        public Event(int category, Permission permission) {
            this.category = category;
            this.permission = permission;
        }
    }

    /** One runtime permission group asked for in one scene. */
    interface Permission {
        String[] getString();

        String getDesc();

        Class<?> getCheckerClz();

        int getRequestCode();

        boolean isCompulsive();

        int getScene();

        boolean checkOnPageStarted();
    }

    interface RequestCallback {
        void onPermissionGranted(Permission permission);

        void onPermissionDenied(Permission permission);
    }

    interface PermissionListener extends RequestCallback {
    }

    interface CheckCallback extends RequestCallback {
        default void onCheckPassed(Permission permission) {
            onPermissionGranted(permission);
        }
    }

    interface RequestHandler {
        int request(FragmentActivity activity, Permission permission, RequestCallback callback);
    }

    interface CheckHandler {
        void checkAsync(FragmentActivity activity, Permission permission, boolean needPreHandle,
                        CheckCallback callback);

        boolean checkSync(FragmentActivity activity, Permission permission, boolean needPreHandle);
    }

    /** The answer of a check with options (whether to lead the driver to turn switches on). */
    interface OprationClick extends CheckCallback {
    }

    interface CameraPermission extends PermissionEntry {
    }

    /** The camera scenes. */
    interface PermissionEntry {
        Permission getOnFaceVerify();

        Permission getOnH5TakePic();

        Permission getOnScanCode();
    }

    /** The scan-code scenes. */
    interface PermissionStore {
        Permission getOnScanCode();
    }

    /** The microphone scenes. */
    interface PermissionPage {
        Permission getOnRecord();
    }

    interface LocationPermission {
        Permission getOnHomePageShow();

        Permission getOnStartOff();

        Permission getOnOrderServing();

        Permission getOnClickModeSettings();

        Permission getOnJsCall();
    }

    interface PhoneInfoPermission {
        Permission getOnH5Take();
    }

    /** The calendar scene. */
    interface CalendarPermission {
        Permission getDefault();
    }

    /** The storage scenes: saving an image, scanning a QR code from a picture. */
    interface SdCardPermission {
        Permission getOnH5TakePic();

        Permission getOnScanQrCode();
    }
}
