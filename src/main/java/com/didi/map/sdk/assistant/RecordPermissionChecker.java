/*
 * Decides whether the app may record audio by combining the runtime permission grant with the
 * AppOps mode, since either can block recording. checkRecordPermission is the entry point: it may
 * return false at once on oppo or vivo ROMs, and otherwise calls checkRuntimePermission, which
 * needs hasSelfPermission and then hasOpsPermission. The AppOps check uses the public string-based
 * checkOp from API 23 and reflection on hidden members for API 19 to 22. Two switch helpers map
 * permission names to AppOps names, and both know only RECORD_AUDIO.
 */
package com.didi.map.sdk.assistant;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.didi.map.sdk.assistant.hundredthirtysixqveafzck.AssistantConfig;
import com.didi.map.sdk.assistant.log.AssistantLogger;
import com.didi.map.sdk.fullscreen.RomUtils;
import com.didichuxing.security.safecollector.AppInfoCollector;
import com.peltelin.driver.util.SystemHookUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@SuppressWarnings("WeakerAccess")
public class RecordPermissionChecker {
    private static final String TAG = "hundredthirtysixtndcvtdbo";

    /**
     * May be null; the AssistantConfig update is then skipped and hasSelfPermission reports false
     * through its catch, so the ops check is never reached.
     */
    private final Context context;

    public RecordPermissionChecker(Context context) {
        this.context = context;
    }

    /**
     * 检测录音权限（含OPPO/VIVO禁用检测）
     *
     * @return boolean 检测结果
     */
    public boolean checkRecordPermission() {
        boolean hasPermission;
        // Returns false without checking anything only when all three hold: the ROM is oppo or
        // vivo, the SDK is below O, and the assistant manager reports the voice view as forbidden.
        // For example, a vivo phone on API 26 always goes on to the real check.
        if (!(RomUtils.getRomName().equals("oppo")
                || RomUtils.getRomName().equals("vivo"))
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                || !com.didi.map.sdk.assistant.business.AssistantManager.getInstance().isInVoiceViewForbidden()) {

            hasPermission = checkRuntimePermission(Manifest.permission.RECORD_AUDIO);
            // A confirmed grant clears the stored record-permission flag in AssistantConfig; a
            // denial leaves the flag as it was.
            if (hasPermission && context != null) {
                AssistantConfig.getInstance(context).setRecordPermissionFlag(false);
            }

        } else {
            hasPermission = false;
        }
        return hasPermission;
    }

    /**
     * 检测是否有权限
     * 检测逻辑包含：系统权限管控检测，系统配置Ops校验
     *
     * @param permission 权限名称
     */
    public boolean checkRuntimePermission(String permission) {
        // The && stops early, so AppOps is consulted only after the app-level grant passes, and
        // both must hold for true.
        return hasSelfPermission(permission) && hasOpsPermission(permission);
    }

    /**
     * 检查App权限
     */
    private boolean hasSelfPermission(String permission) {
        boolean selfPermission = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                selfPermission = ContextCompat.checkSelfPermission(context.getApplicationContext(), permission)
                        == PackageManager.PERMISSION_GRANTED;
            } else {
                selfPermission = PermissionChecker.checkSelfPermission(context.getApplicationContext(), permission)
                        == PermissionChecker.PERMISSION_GRANTED;
            }
        } catch (Exception e) {
            AssistantLogger.getInstance().log(TAG, "Failed to check pkgPermis. " + e.getMessage());
        }

        return selfPermission;
    }

    /**
     * 检查系统的Ops权限
     */
    private boolean hasOpsPermission(String permission) {
        // AppOpsManager exists only from API 19 (KITKAT), so older versions treat the ops side as
        // granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }

        AppOpsManager opsManager = (AppOpsManager) SystemHookUtil.getSystemService(context, Context.APP_OPS_SERVICE);
        // Without the service the ops side counts as granted, and hasSelfPermission alone decides.
        if (opsManager == null) {
            AssistantLogger.getInstance().log(TAG, "checkRuntimePermission canceled.");
            return true;
        }

        int result;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = checkOpForApi23(opsManager, permission, AppInfoCollector.getPackageName(context));
        } else {
            result = checkOpForApi19(opsManager, permission, AppInfoCollector.getPackageName(context));
        }

        // Only MODE_ALLOWED passes; MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT all count as
        // denied.
        return (result == AppOpsManager.MODE_ALLOWED);
    }

    /**
     * 通过反射调用到Ops的校验方法
     */
    private static int checkOpForApi19(AppOpsManager opsManager, String permission, String callingPackage) {
        // Starts as MODE_ALLOWED, so any caught failure leaves the result allowed. This includes a
        // missing hidden member and the IllegalArgumentException toOpFieldName throws for an
        // unmapped permission.
        int result = AppOpsManager.MODE_ALLOWED;
        try {
            // Reads the hidden int op code, OP_RECORD_AUDIO for RECORD_AUDIO, then passes it to
            // the hidden checkOp(int, int, String).
            Field opConstField = AppOpsManager.class.getDeclaredField(toOpFieldName(permission));
            opConstField.setAccessible(true);
            int op = (Integer) opConstField.get(opsManager);

            Method checkOpMethod = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            checkOpMethod.setAccessible(true);
            // Outside an incoming binder call, Binder.getCallingUid returns this process's own
            // uid, so the check is for this app.
            result = (Integer) checkOpMethod.invoke(opsManager, op, Binder.getCallingUid(), callingPackage);
        } catch (Exception e) {
            AssistantLogger.getInstance().log(TAG, "Failed to checkOpsPermission for targetApi 19. " + e.getMessage());
        }
        return result;
    }

    private static String toOpFieldName(String permission) {
        String fieldName;
        switch (permission) {
            case Manifest.permission.RECORD_AUDIO:
                fieldName = "OP_RECORD_AUDIO";
                break;
            default:
                fieldName = null;
        }
        // Only RECORD_AUDIO has a mapping; any other permission ends here with
        // IllegalArgumentException, which the checkOp helper catches.
        if (TextUtils.isEmpty(fieldName)) {
            throw new IllegalArgumentException("Failed to convert permission to AppOps field name. " + permission);
        }
        return fieldName;
    }

    private static int checkOpForApi23(AppOpsManager opsManager, String permission, String callingPackage) {
        // Same default as the API 19 path: an exception, including an unmapped permission from
        // toAppOpString, leaves MODE_ALLOWED.
        int result = AppOpsManager.MODE_ALLOWED;
        try {
            result = opsManager.checkOp(toAppOpString(permission), Binder.getCallingUid(), callingPackage);
        } catch (Exception e) {
            AssistantLogger.getInstance().log(TAG, "Failed to checkOpsPermission for targetApi 23. " + e.getMessage());
        }
        return result;
    }

    private static String toAppOpString(String permission) {
        String appOp;
        switch (permission) {
            case Manifest.permission.RECORD_AUDIO:
                appOp = AppOpsManager.OPSTR_RECORD_AUDIO;
                break;
            default:
                appOp = null;
        }
        if (TextUtils.isEmpty(appOp)) {
            throw new IllegalArgumentException("Failed to convert permission to AppOps string. " + permission);
        }
        return appOp;
    }

    /** The record permission check under the name a plug-in page uses. */
    public boolean isPermissionGranted() {
        return checkRecordPermission();
    }
}
