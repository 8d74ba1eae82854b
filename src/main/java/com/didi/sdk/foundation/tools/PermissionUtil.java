/*
 * Checks and requests Android runtime permissions, the draw-over-apps (overlay) permission and
 * camera access, and reports each outcome through PermissionCallback with a retry flag. A
 * permission counts as held only when the runtime grant and, from KitKat on, the matching app-op
 * both allow it. Requests go through a headless PermisCheckFragment added by tag to a
 * FragmentActivity; it forwards onStart, permission results and activity results to a
 * RequestRegistry keyed by request code. Other activities fall back to ActivityCompat with no
 * callback. Permanent denial is inferred from the rationale flag together with a record of earlier
 * requests.
 */
package com.didi.sdk.foundation.tools;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.didi.sdk.business.api.AppStateServiceProvider;
import com.didi.sdk.business.api.PermissionRecordApi;
import com.didi.sdk.tools.utils.ActivityUtil;
import com.didi.sdk.tools.utils.OverlayUtil;
import com.peltelin.driver.util.SystemHookUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class PermissionUtil {
    private static final String LOG_TAG = "PermissionUtil -> ";

    /**
     * Request codes must be distinct and nonzero, because getRequestCodeByPermission treats 0 as
     * "no mapping" and the registry keys all its state by these codes.
     */
    private static final int REQUEST_CODE_RECORD_AUDIO = 273;
    private static final int REQUEST_CODE_STORAGE = 274;
    private static final int REQUEST_CODE_FLOAT_WINDOW = 275;
    private static final int REQUEST_CODE_SYSTEM_ALERT_WINDOW = 276;
    private static final int REQUEST_CODE_CAMERA = 277;


    /**
     * Pseudo-permission name for the overlay setting; no system dialog handles it, so it is routed
     * to the settings screen instead.
     */
    public static final String PERMISSION_FLOAT_WINDOW = "permission_float_window";

    /**
     * Remembers which permissions were requested before; isPermanentlyDenied reads it and writes
     * to it.
     */
    private static final PermissionRecordApi.Recorder recorder = SpiDepsApi.getRecorder(LOG_TAG);

    private PermissionUtil() {

    }

    public static void requestFloatWindow(Activity activity, final PermissionCallback callback) {
        requestWithFragment(activity, PERMISSION_FLOAT_WINDOW, callback);
    }

    public static boolean hasOverlayPermission() {
        return OverlayUtil.OverlaySettings.canDrawOverlays(SpiDepsApi.getContext());
    }

    public static boolean hasPermission(String permission) {
        // Example on M+ for CAMERA: toAppOpsString has no mapping and throws inside checkOpApi23's
        // try, so the op check returns 0, which equals MODE_ALLOWED, and the result depends on the
        // runtime grant alone.
        return isPermissionGranted(permission) && isOpAllowed(permission);
    }

    public static void requestPermission(Activity activity, String permission, final PermissionCallback callback) {
        // A permanent denial is reported right away with retry set to false and no system dialog is
        // shown.
        boolean permanentlyDenied = isPermanentlyDenied(activity, permission);
        // isPermanentlyDenied has already recorded this request, so a later call sees it as
        // previously requested.
        if (permanentlyDenied) {
            callback.onDenied(activity, permission, false);
        } else {
            // Any failure inside checkPermission is swallowed, so callers get false rather than an
            // exception.
            requestWithFragment(activity, permission, callback);
        }
    }

    private static boolean isPermissionGranted(String permission) {
        boolean isGranted = false;
        try {
            int result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                    ContextCompat.checkSelfPermission(SpiDepsApi.getContext(), permission) :
                    PermissionChecker.checkSelfPermission(SpiDepsApi.getContext(), permission);
            isGranted = result == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            SpiDepsApi.logError(LOG_TAG + "Failed to check pkgPermis. ", e);
        }
        return isGranted;
    }

    private static boolean isOpAllowed(String permission) {
        // App-ops are not consulted below KitKat, so only the runtime grant decides there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        AppOpsManager appOpsManager = (AppOpsManager) SystemHookUtil.getSystemService(SpiDepsApi.getContext(), Context.APP_OPS_SERVICE);
        // When no AppOpsManager is available, the op is treated as allowed.
        if (appOpsManager == null) {
            SpiDepsApi.logInfo(LOG_TAG + "checkRuntimePermission canceled.");
            return true;
        }
        // API 23 has a public checkOp that takes the op string; API 19–22 must reach the hidden
        // int-based checkOp through reflection.
        int result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                checkOpApi23(appOpsManager, permission, SpiDepsApi.getPackageName()) :
                checkOpApi19(appOpsManager, permission, SpiDepsApi.getPackageName());

        return result == AppOpsManager.MODE_ALLOWED;
    }

    private static int checkOpApi19(AppOpsManager appOpsManager, String permission, String packageName) {
        // A reflection failure, including an unmapped permission, leaves 0, which equals
        // AppOpsManager.MODE_ALLOWED.
        int result = 0;
        try {
            // Reads the hidden OP_* constant to get the numeric op code that the int-based checkOp
            // expects.
            Field field = AppOpsManager.class.getDeclaredField(toAppOpsFieldName(permission));
            field.setAccessible(true);
            int opCode = (Integer) field.get(appOpsManager);

            Method opCheckMethod = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            opCheckMethod.setAccessible(true);
            Object obj = opCheckMethod.invoke(appOpsManager, opCode, Binder.getCallingUid(), packageName);
            result = (Integer) obj;
        } catch (Exception e) {
            SpiDepsApi.logError(LOG_TAG + "Failed to checkOpsPermission for targetApi 19. ", e);
        }
        return result;
    }

    /**
     * Only RECORD_AUDIO and WRITE_EXTERNAL_STORAGE have reflective op names; every other
     * permission throws, and checkOpApi19 catches that.
     */
    private static String toAppOpsFieldName(String permission) {
        String fieldName;
        switch (permission) {
            case Manifest.permission.RECORD_AUDIO:
                fieldName = "OP_RECORD_AUDIO";
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                fieldName = "OP_WRITE_EXTERNAL_STORAGE";
                break;
            default:
                fieldName = null;
        }
        if (TextUtils.isEmpty(fieldName)) {
            throw new IllegalArgumentException("Failed to convert permission to AppOps field name. " + permission);
        }
        return fieldName;
    }

    private static int checkOpApi23(AppOpsManager appOpsManager, String permission, String packageName) {
        // As in checkOpApi19, any failure, including an unmapped permission, leaves 0
        // (MODE_ALLOWED).
        int result = 0;
        try {
            String hostOp = toAppOpsString(permission);
            result = appOpsManager.checkOp(hostOp, Binder.getCallingUid(), packageName);
        } catch (Exception e) {
            SpiDepsApi.logError(LOG_TAG + "Failed to checkOpsPermission for targetApi 23. ", e);
        }

        return result;
    }

    /**
     * Maps a permission to its public app-op string; SYSTEM_ALERT_WINDOW is supported here but not
     * in the API-19 path.
     */
    private static String toAppOpsString(String permission) {
        String atr_string;
        switch (permission) {
            case Manifest.permission.RECORD_AUDIO:
                atr_string = "android:record_audio";
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                atr_string = "android:write_external_storage";
                break;
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                atr_string = "android:system_alert_window";
                break;
            default:
                atr_string = null;
        }
        if (TextUtils.isEmpty(atr_string)) {
            throw new IllegalArgumentException("Failed to convert permission to AppOps string. " + permission);
        }
        return atr_string;
    }

    /**
     * Returns true only when the system would not show a rationale and the recorder reports an
     * earlier request. Trace: first ask gives rationale false and no record, so false; after one
     * refusal the rationale is true, so false; after "don't ask again" the rationale is false and
     * a record exists, so true.
     */
    public static boolean isPermanentlyDenied(Activity activity, String permission) {
        boolean denied = false;
        boolean canShowRequestRation = false;
        try {
            // If this lookup throws, the rationale is taken as false, which then depends on the
            // recorded history.
            canShowRequestRation = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        } catch (Exception e) {
            SpiDepsApi.logError(LOG_TAG + "Failed to get shouldShowRequestPermissionRationale. ", e);
        }

        try {
            if (!canShowRequestRation) {
                // system may return false when first request.
                denied = recorder.wasRequested(permission);
            }
        } finally {
            recorder.recordRequest(permission, canShowRequestRation);
        }
        return denied;
    }

    /**
     * Supported: the float-window pseudo-permission, RECORD_AUDIO, WRITE_EXTERNAL_STORAGE,
     * SYSTEM_ALERT_WINDOW and CAMERA; anything else leaves 0 and throws IllegalArgumentException.
     */
    private static int getRequestCodeByPermission(String permission) {
        int requestCode = 0;
        switch (permission) {
            case "permission_float_window":
                requestCode = REQUEST_CODE_FLOAT_WINDOW;
                break;
            case Manifest.permission.RECORD_AUDIO:
                requestCode = REQUEST_CODE_RECORD_AUDIO;
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                requestCode = REQUEST_CODE_STORAGE;
                break;
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                requestCode = REQUEST_CODE_SYSTEM_ALERT_WINDOW;
                break;
            case Manifest.permission.CAMERA:
                requestCode = REQUEST_CODE_CAMERA;
                break;
            default:
                break;
        }
        if (requestCode == 0) {
            throw new IllegalArgumentException("Failed to getRequestCodeByPermission. "
                    + permission);
        }
        return requestCode;
    }

    /**
     * When the fragment path works, the callback is registered and the method returns early; if
     * the activity is not a FragmentActivity or the fragment path throws, the request is sent
     * directly and no callback is registered.
     */
    private static void requestWithFragment(Activity activity, String permission, final PermissionCallback callback) {
        if (activity instanceof FragmentActivity) {
            try {
                PermisCheckFragment fragment = PermisCheckFragment.getOrAddFragment((FragmentActivity) activity);
                fragment.requestPermission(activity, permission, getRequestCodeByPermission(permission), callback);
                return;
            } catch (Exception e) {
                SpiDepsApi.logError(LOG_TAG + "Failed to request permission by PermisCheckSupportFragment. ", e);
            }
        }
        // The direct fallback calls getRequestCodeByPermission again, so an unmapped permission
        // that was caught above throws to the caller here.
        requestPermissionDirect(activity, permission);
    }

    private static void requestPermissionDirect(Activity activity, String permission) {
        // The float-window pseudo-permission cannot go through requestPermissions, so the direct
        // path does nothing for it.
        if (!PERMISSION_FLOAT_WINDOW.equals(permission)) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, getRequestCodeByPermission(permission));
        }
    }

    /**
     * Registers the callback so that the permission status is checked and reported
     * in the fragment's onStart after the app has returned to the foreground.
     */
    public static void injectPermissionObserver(Activity activity, String permission, final PermissionCallback callback) {
        if (activity instanceof FragmentActivity) {
            PermisCheckFragment fragment = PermisCheckFragment.getOrAddFragment((FragmentActivity) activity);
            // Only permissions that getRequestCodeByPermission maps can be observed; the entry is
            // flagged so that RequestRegistry.onPageStart reports it.
            fragment.observePermission(permission, callback);
        } else {
            SpiDepsApi.logInfo("Cancel injectPermissionObserver.");
        }
    }

    public static void requestCameraPermission(Activity activity, final PermissionCallback callback) {
        requestWithFragment(activity, Manifest.permission.CAMERA, callback);
    }

    private static boolean isCameraPermission(String permission) {
        return Manifest.permission.CAMERA.equals(permission);
    }

    /**
     * Requests the permission through the given fragment using the camera request code.
     * Below Android M the camera is opened to probe whether access is possible.
     */
    public static void requestPermissionFromFragment(Fragment fragment, String permission,
                                                     PermissionCallback callback) {
        Activity activity = fragment.getActivity();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // An existing grant is reported right away, without a dialog or a permanent-denial
            // check.
            if (isPermissionGranted(permission)) {
                callback.onGranted(activity, permission);
            } else if (activity != null && isPermanentlyDenied(activity, permission)) {
                callback.onDenied(activity, permission, false);
            } else {
                // The result arrives in the fragment's onRequestPermissionsResult under
                // REQUEST_CODE_CAMERA, which is the code getRequestCodeByPermission gives CAMERA,
                // so it matches the callback PermisCheckFragment registered.
                fragment.requestPermissions(new String[]{permission}, REQUEST_CODE_CAMERA);
            }
        } else {
            // probe camera access directly
            boolean success = true;
            Camera camera = null;
            try {
                // Camera.open() returns null on a device without a back-facing camera; the next
                // call then throws and the probe counts as failed.
                camera = Camera.open();
                // Setting the camera's own parameters back forces a real access, which fails when
                // access is blocked.
                camera.setParameters(camera.getParameters());
            } catch (Exception ex) {
                success = false;
            }

            // The camera is released whether or not the probe succeeded, so the device is not left
            // held.
            if (camera != null) {
                try {
                    camera.release();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (!success) {
                callback.onDenied(activity, permission, true);
            } else {
                callback.onGranted(activity, permission);
            }
        }
    }

    /**
     * Headless fragment, found or added under TAG, so each FragmentActivity shares one instance
     * and one RequestRegistry across requests.
     */
    public static class PermisCheckFragment extends Fragment {
        private static final String TAG = "PermisCheckFragment";

        private final PermissionRequestHandler handler;

        public PermisCheckFragment() {
            // A new registry registers itself as an app-state listener when it is built.
            handler = new RequestRegistry();
        }

        public void requestPermission(Activity activity, String permission, int reqCode, final PermissionCallback callback) {
            requestPermission(activity, permission, reqCode, callback, true);
        }

        /**
         * The checkedByPageLifecycle flag decides whether onPageStart reports the entry. Float
         * window always sets it, because the result comes from a settings screen. Camera never
         * sets it, because its result comes back through onRequestPermissionsResult.
         */
        public void requestPermission(Activity activity, String permission, int reqCode,
                                         final PermissionCallback callback, boolean checkedByPageLifecycle) {
            if (isFloatWindowPermission(permission)) {
                handler.registerCallback(permission, reqCode, callback, true);
                // For the float window, a null activity is replaced by the host activity before
                // the settings screen is started.
                if(activity == null){
                    activity = getActivity();
                }
                performRequestFloatWindowPermission(activity, reqCode);
            } else if (PermissionUtil.isCameraPermission(permission)) {
                handler.registerCallback(permission, reqCode, callback, false);
                requestPermissionFromFragment(this, permission, callback);
            } else {
                handler.registerCallback(permission, reqCode, callback, checkedByPageLifecycle);
                requestPermissions(new String[]{permission}, reqCode);
            }
        }

        public void observePermission(String permission, final PermissionCallback callback) {
            int requestCode = getRequestCodeByPermission(permission);
            handler.registerCallback(permission, requestCode, callback, true);
        }

        @Override
        public void onStart() {
            super.onStart();
            // Lets the registry recheck flagged permissions after the user returns, for example
            // from the overlay settings screen.
            handler.onPageStart(getActivity());
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            handler.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            handler.onActivityResult(getActivity(), requestCode, resultCode, data);
        }

        private static PermisCheckFragment getOrAddFragment(FragmentActivity activity) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(TAG);
            // Reuses an existing fragment with the same tag, so repeated requests do not stack
            // fragments.
            if (fragment == null) {
                fragment = new PermisCheckFragment();
                FragmentTransaction transaction = fragmentManager.beginTransaction().add(fragment, TAG);
                // From N on, commitNow attaches the fragment before it is used; below N, commit
                // only schedules the transaction.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    transaction.commitNow();
                } else {
                    transaction.commit();
                }
            }
            return (PermisCheckFragment) fragment;
        }
    }

    private static boolean isFloatWindowPermission(String permission) {
        return PERMISSION_FLOAT_WINDOW.equals(permission);
    }

    private static void performRequestFloatWindowPermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Opens the system overlay settings page for this app's package.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + SpiDepsApi.getPackageName()));
                if (activity instanceof FragmentActivity) {
                    // Starting it from the fragment sends the result to
                    // PermisCheckFragment.onActivityResult and on to the registry; a plain
                    // activity receives the result itself.
                    PermisCheckFragment.getOrAddFragment((FragmentActivity) activity).startActivityForResult(intent, requestCode);
                } else {
                    activity.startActivityForResult(intent, requestCode);
                }
                return;
            } catch (Exception e) {
                SpiDepsApi.logInfo(LOG_TAG + "PermisCheckSupportFragment Failed to performRequestFloatWindowPermission. ", e);
            }
        }
        // Reached below M or when launching the intent fails; no result is delivered to the
        // registry on this path.
        OverlayUtil.OverlaySettings.openOverlaySettings(activity);
    }

    /**
     * Three parallel maps keyed by request code hold the permission, its callback and whether
     * onPageStart should check it. A new registration with the same code overwrites the earlier
     * entry.
     */
    private static class RequestRegistry implements AppStateServiceProvider.ForegroundListener, PermissionRequestHandler {
        private final SparseArray<String> permissions = new SparseArray<>();
        private final SparseArray<PermissionCallback> callbacks = new SparseArray<>();
        private final SparseBooleanArray pendingCheckFlags = new SparseBooleanArray();

        /**
         * Starts true so that the first onStart after creation runs a check; afterwards only
         * onForegroundStateChanged re-arms it.
         */
        private boolean foregroundSwitchFlag = true;

        public RequestRegistry() {
            SpiDepsApi.registerAppStateListener(this);
        }

        @Override
        public void onForegroundStateChanged(int state) {
            SpiDepsApi.logInfo(LOG_TAG + "onForegroundStateChanged " + state);
            // Only state 2 re-arms the check; every other state is only logged.
            if (state == 2) {
                foregroundSwitchFlag = true;
            }
        }

        @Override
        public void registerCallback(String permission, int requestCode, PermissionCallback callback, boolean checkedByPageLifecycle) {
            pendingCheckFlags.put(requestCode, checkedByPageLifecycle);
            permissions.put(requestCode, permission);
            callbacks.put(requestCode, callback);
        }

        /**
         * Example: a float-window request is registered with its flag set, and the user leaves for
         * settings. State 2 then arrives on return, onStart runs, the overlay is checked and
         * onGranted or onDenied fires.
         */
        @Override
        public void onPageStart(Activity activity) {
            if (!foregroundSwitchFlag) {
                SpiDepsApi.logInfo(LOG_TAG + "onPageStart cancel (mForebackgroundSwitchFlag = false)");
                return;
            }
            // Cleared before the loop, so later onStart calls do nothing until the next foreground
            // change.
            foregroundSwitchFlag = false;
            for (int i = 0; i < pendingCheckFlags.size(); i++) {
                if (pendingCheckFlags.valueAt(i)) {
                    int requestCode = pendingCheckFlags.keyAt(i);
                    PermissionCallback cb = callbacks.get(requestCode);
                    if (cb != null) {
                        String permission = permissions.get(requestCode);
                        boolean hasPermission = PERMISSION_FLOAT_WINDOW.equals(permission) ?
                                hasOverlayPermission() : hasPermission(permission);
                        SpiDepsApi.logInfo(LOG_TAG + "onPageStart -> hasPermission = " + hasPermission + ", permission = " + permission);
                        if (hasPermission) {
                            cb.onGranted(activity, permission);
                        } else {
                            // retry is the opposite of permanent denial; this check also records
                            // another request.
                            boolean retry = !isPermanentlyDenied(activity, permission);
                            cb.onDenied(activity, permission, retry);
                        }
                    }
                }
            }
            // All entries are cleared, including ones whose flag was false, so a pending camera or
            // direct request loses its callback if this runs before its result.
            pendingCheckFlags.clear();
            permissions.clear();
            callbacks.clear();
        }

        @Override
        public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                               int[] grantResults) {
            // For a finishing activity the callback is skipped, but the entry is still removed
            // below.
            if (!ActivityUtil.isActivityFinishing(activity)) {
                handlePermissionResult(activity, requestCode, permissions, grantResults);
            }
            pendingCheckFlags.delete(requestCode);
            this.permissions.remove(requestCode);
            callbacks.remove(requestCode);
        }

        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            handleActivityResult(activity, requestCode, resultCode, data);
            pendingCheckFlags.delete(requestCode);
            permissions.remove(requestCode);
            callbacks.remove(requestCode);
        }

        private void handlePermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
            String permission = null;
            if (permissions != null && permissions.length != 0) {
                // The reported name comes from the system's result array; the permanent-denial
                // check below uses the name stored at registration.
                permission = String.valueOf(permissions[0]);
            }
            // -2 is only a default for an empty result array; it is not PERMISSION_GRANTED, so
            // that case takes the denied branch.
            int grantResult = -2;
            if (grantResults != null && grantResults.length != 0) {
                grantResult = grantResults[0];
            }
            SpiDepsApi.logInfo(LOG_TAG + "handlePermisReqResult -> permissions = " + permission
                    + ", grantResult = " + grantResult);

            PermissionCallback callback = callbacks.get(requestCode);
            if (callback != null) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    callback.onGranted(activity, permission);
                } else {
                    boolean permanentlyDenied = isPermanentlyDenied(activity, this.permissions.get(requestCode));
                    callback.onDenied(activity, permission, !permanentlyDenied);
                }
            }
        }

        private void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
            SpiDepsApi.logInfo(LOG_TAG + "handlePermisReqResult -> " +
                    "requestCode = " + requestCode + ", resultCode = " + resultCode);

            PermissionCallback callback = callbacks.get(requestCode);
            if (callback == null) {
                return;
            }

            // Only the float-window code is handled; the result code and intent are ignored, and
            // the overlay state is read directly. A denial here always passes retry false.
            switch (requestCode) {
                case REQUEST_CODE_FLOAT_WINDOW:
                    if (hasOverlayPermission()) {
                        callback.onGranted(activity, PERMISSION_FLOAT_WINDOW);
                    } else {
                        callback.onDenied(activity, PERMISSION_FLOAT_WINDOW, false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Contract between PermisCheckFragment and its registry: register a callback first, then
     * forward the fragment's lifecycle and result events.
     */
    public interface PermissionRequestHandler {
        void registerCallback(String permission, int requestCode, PermissionCallback callback, boolean checkedByPageLifecycle);

        void onPageStart(Activity activity);

        void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

        void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    }

    public interface PermissionCallback {
        void onGranted(Activity activity, String permission);

        /**
         * retry is false when the permission is judged permanently denied, or in cases where
         * asking again would show no dialog, such as a failed overlay request.
         */
        void onDenied(Activity activity, String permission, boolean retry);
    }
}
