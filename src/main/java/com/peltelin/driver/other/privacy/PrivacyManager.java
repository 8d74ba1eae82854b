/*
 * Keeps the user's privacy-consent answers in two private SharedPreferences files behind a lazily
 * created singleton: one file holds a "handled" flag, the other a signed flag and a dialog-shown
 * flag. isPrivacyAgreed checks the handled flag first and falls back to the signed flag, so a true
 * value in either file counts as consent. needPrivacyCheck combines that answer with the
 * build-config switch. Every write goes through commit, so it is stored synchronously before the
 * setter returns.
 */
package com.peltelin.driver.other.privacy;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.peltelin.driver.app.DriverApplication;

/**
 * 手机隐私权限相关 SharedPreferences
 */
public final class PrivacyManager {

    private static final String TAG = "HandlePrivacyPermisSpUtil ->";
    private static final String PERMIS_V2_SP_NAME = "privacy_permis_v2";
    private static final String PERMIS_SP_NAME = "privacy_permis";
    private static final String PERMIS_HANDLED_KEY = "privacy_permis_handled";
    SharedPreferences permisSp = null;
    SharedPreferences permisV2Sp = null;

    /**
     * Both preference files are opened once here from the application context, and every getter
     * and setter reuses these two fields.
     */
    private PrivacyManager() {
        permisV2Sp = DriverApplication.getContext().getSharedPreferences(PERMIS_V2_SP_NAME, Context.MODE_PRIVATE);
        permisSp = DriverApplication.getContext().getSharedPreferences(PERMIS_SP_NAME, Context.MODE_PRIVATE);
    }

    private final static String LOCAL_SIGN_FLAG_KEY = "local_protocol_sign_local_flag";
    private final static String DIALOG_SHOWN_KEY = "privacy_dialog_shown";

    private static PrivacyManager instance;

    /**
     * Synchronized so that two threads calling it first at the same moment cannot each build their
     * own instance.
     */
    public static synchronized PrivacyManager getInstance() {
        if (instance == null) {
            instance = new PrivacyManager();
        }
        return instance;
    }

    /**
     * 设置是否已经处理了 “允许相关权限” 的业务逻辑
     */
    public void setPermisHandled(boolean isHandled) {
        permisSp.edit().putBoolean(PERMIS_HANDLED_KEY, isHandled).commit();
    }

    /**
     * 用户是否之前同意过隐私协议
     */
    public boolean isPrivacyAgreed() {
        // A true handled flag wins; when it is false or absent, the signed flag decides. For
        // example, handled=false and signed=true gives true.
        if (permisSp.getBoolean(PERMIS_HANDLED_KEY, false)) {
            return permisSp.getBoolean(PERMIS_HANDLED_KEY, false);
        }
        return permisV2Sp.getBoolean(LOCAL_SIGN_FLAG_KEY, false);
    }

    /**
     * 隐私检查是否通过（未开启检查时直接通过）
     */
    public boolean needPrivacyCheck() {
        // When the build disables the check, the result is true whatever consent is stored, so
        // callers read true as "may proceed".
        if (!DriverApplication.getBuildConfig().isPrivacyCheckEnabled()) {
            return true;
        }
        return getInstance().isPrivacyAgreed();
    }

    /**
     * Records the answer given on the consent screen; an agreement also counts the dialog as shown.
     */
    public void setPrivacyAgreed(boolean agreed) {
        // Both flags go through one editor and one commit; passing false clears the signed flag
        // but leaves the dialog-shown flag as it was.
        SharedPreferences.Editor editor = permisV2Sp.edit().putBoolean(LOCAL_SIGN_FLAG_KEY, agreed);
        if (agreed) {
            editor.putBoolean(DIALOG_SHOWN_KEY, true);
        }
        editor.commit();
    }

    public boolean hasShownPrivacyDialog() {
        return permisV2Sp.getBoolean(DIALOG_SHOWN_KEY, false);
    }

    public void setPrivacyDialogShown(boolean shown) {
        permisV2Sp.edit().putBoolean(DIALOG_SHOWN_KEY, shown).commit();
    }

    public void log(String msg) {
        Log.d(TAG, msg);
    }
}
