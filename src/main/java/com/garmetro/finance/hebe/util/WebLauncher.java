/*
 * Opens a URL in FusionWebActivity and reports the web flow's outcome when the page closes. Each
 * open method registers a ClosePageCallBack on the HebeManager singleton and then starts the
 * activity, so the callback is already in place when the page closes. On close, the callback reads
 * one key from the close-page JSON and maps it to the caller's success or failure method.
 */
package com.garmetro.finance.hebe.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.didi.onehybrid.FusionWebActivity;
import com.garmetro.finance.hebe.HebeManager;
import com.garmetro.finance.hebe.IHebeCallBack;

import org.json.JSONObject;

public class WebLauncher {


    public interface CreditCallback {
        void onSuccess(String sessionId);
        void onFail();
    }

    public interface FreePwdCallback {
        void onSuccess();
        void onFail();
    }


    public interface SetPwdCallback {
        void onSuccess(String sessionId);
        void onFail();
    }

    public static void openCredit(final Activity activity, String url, final CreditCallback creditCallback) {
        // An unusable activity returns before any callback is registered, so the caller hears
        // nothing for this call.
        if (!ActivityChecker.isUsable(activity)) {
            return;
        }
        IHebeCallBack.ClosePageCallBack closePageCallBack = new IHebeCallBack.ClosePageCallBack() {
            @Override
            public void onClosePage(JSONObject params) {
                if (creditCallback == null) {
                    return;
                }
                // Success only when the params hold a non-empty hebeFaceSessionId, which is passed
                // on. Null params, a missing key (optString gives "") or an empty value call
                // onFail, and a null creditCallback drops the result.
                if (params != null && !TextUtils.isEmpty(params.optString("hebeFaceSessionId"))) {
                    creditCallback.onSuccess(params.optString("hebeFaceSessionId"));
                } else {
                    creditCallback.onFail();
                }

            }
        };
        HebeManager.getInstance().setClosePageCallBack(closePageCallBack);
        startWeb(activity, url);
    }

    public static void openSetPwd(final Activity activity, String url, final SetPwdCallback setPwdCallback) {

        if (!ActivityChecker.isUsable(activity)) {
            return;
        }
        IHebeCallBack.ClosePageCallBack closePageCallBack = new IHebeCallBack.ClosePageCallBack() {
            @Override
            public void onClosePage(JSONObject params) {
                if (setPwdCallback == null) {
                    return;
                }
                // Same rule as openCredit, keyed on hebePasswordSessionId.
                if (params != null && !TextUtils.isEmpty(params.optString("hebePasswordSessionId"))) {
                    setPwdCallback.onSuccess(params.optString("hebePasswordSessionId"));
                } else {
                    setPwdCallback.onFail();
                }
            }
        };
        HebeManager.getInstance().setClosePageCallBack(closePageCallBack);
        startWeb(activity, url);
    }



    public static void openFreePwd(final Activity activity, String url, final FreePwdCallback freePwdCallback) {
        if (!ActivityChecker.isUsable(activity)) {
            return;
        }
        IHebeCallBack.ClosePageCallBack callBack = new IHebeCallBack.ClosePageCallBack() {
            @Override
            public void onClosePage(JSONObject params) {
                if (freePwdCallback == null) {
                    return;
                }
                if (params != null && !TextUtils.isEmpty(params.optString("hebeCreateContractStatus"))) {
                    // Only the exact string "1" counts as success; "0", any other value, or a
                    // missing key call onFail.
                    if (TextUtils.equals("1", params.optString("hebeCreateContractStatus"))) {
                        freePwdCallback.onSuccess();
                    } else {
                        freePwdCallback.onFail();
                    }

                } else {
                    freePwdCallback.onFail();
                }
            }
        };
        HebeManager.getInstance().setClosePageCallBack(callBack);
        startWeb(activity, url);
    }

    /**
     * Rechecks the activity right before launching. The URL goes into the "url" extra exactly as
     * given, null or empty included.
     */
    private static void startWeb(Activity activity, String url) {
        if (!ActivityChecker.isUsable(activity)) {
            return;
        }
        Intent i = new Intent(activity, FusionWebActivity.class);
        i.putExtra("url", url);
        activity.startActivity(i);
    }

}
