/*
 * Password-verification presenter that reports its outcome to one static page callback and closes
 * its activity. The constructor records the hash of the callback set at that moment and derives
 * the starting agreement state, so setSdkCallback must run before construction for onDestroy to
 * clear it. On success it shows a message, then after half a second sends the response ext info
 * with token fields and finishes. Close or back sends a cancel instead. Forget-password opens a
 * web page, and on return the password input is cleared and the keyboard shown again.
 */
package com.fennevex.pay.pay.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.didi.pay.R;
import com.fennevex.pay.pay.FinPayPageSDK;
import com.fennevex.pay.pay.model.pay.FinPaySDKCode;
import com.fennevex.pay.pay.model.pay.FinPaySDKVerifyPwdPageParams;
import com.fennevex.pay.pay.model.pay.FinPayWebParams;
import com.fennevex.pay.pay.net.response.FinPayVerifyBaseResponse;
import com.fennevex.pay.pay.util.FinPayTransUtil;
import com.fennevex.pay.pay.util.TransExtUtil;
import com.fennevex.pay.web.FinPayWebActivity;

import java.util.Map;

public class VerifyPasswordPresenter
        extends BaseVerifyPresenter {

    /**
     * Static, so one callback is shared by all instances; callbackHash lets onDestroy tell whether
     * it is still the one this instance saw.
     */
    private static FinPayPageSDK.PageCallback SDK_CALLBACK;
    private Activity activity;
    private int callbackHash;
    private boolean agreementChecked;

    public VerifyPasswordPresenter(Activity activity,
                                   FinPaySDKVerifyPwdPageParams params) {
        this.activity = activity;
        verifyPwdParams = params;
        if (SDK_CALLBACK != null) {
            callbackHash = SDK_CALLBACK.hashCode();
        }
        // True only when needOpenAgreement is "1" and agreementSelected is 1; without agreement
        // params it stays false.
        if (params.agreementParams != null) {
            agreementChecked =
                    TextUtils.equals("1", params.agreementParams.needOpenAgreement)
                            && 1 == params.agreementParams.agreementSelected;
        }
    }

    @Override
    protected void onVerifySuccess(final FinPayVerifyBaseResponse response) {
        view.showSuccess(
                getContext().getResources()
                        .getString(R.string.fin_pay_verify_success));
        // The 500 ms delay lets the success message show before the callback fires and the
        // activity closes.
        view.getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SDK_CALLBACK != null) {
                    Map<String, String> extInfo = FinPayTransUtil.getExtInfo(response.data);
                    // needAgreement is added only when agreement params exist with a non-empty
                    // needOpenAgreement, as "1" or "0" from the current checkbox state.
                    if (verifyPwdParams.agreementParams != null
                            && !TextUtils.isEmpty(verifyPwdParams.agreementParams.needOpenAgreement)) {
                        TransExtUtil.putExt(extInfo, "needAgreement", agreementChecked ? "1" : "0");
                    }
                    TransExtUtil.putExt(extInfo, "tokenType", "verifyPwd");
                    // Copies the pay_password_token value from the ext info under the payPwdToken
                    // key as well.
                    TransExtUtil.putExt(extInfo, "payPwdToken", extInfo.get("pay_password_token"));
                    SDK_CALLBACK.onResult(FinPaySDKCode.Success, response.errmsg, extInfo);
                }
                if (activity != null) {
                    activity.finish();
                }
            }
        }, 500);
    }

    @Override
    public void onForgetPassword() {
        FinPayPageSDK.addEmptyCallBack();
        // Without control info or a forget-password URL the tap does nothing.
        if (ctrlInfo != null && !TextUtils.isEmpty(ctrlInfo.forget_password_url)) {
            FinPayWebParams model = new FinPayWebParams();
            model.url = ctrlInfo.forget_password_url;
            model.ticket = verifyPwdParams.token;
            Intent intent = new Intent();
            intent.putExtra("didipay_extra_key_model", model);
            intent.setClass(activity, FinPayWebActivity.class);
            // Request code 4097 is the one onActivityResult matches to reset the password input.
            activity.startActivityForResult(intent, 4097);
        }
    }

    @Override
    public void setAgreementChecked(boolean agreementChecked) {
        this.agreementChecked = agreementChecked;
    }

    @Override
    public void openAgreement() {
        if (verifyPwdParams.agreementParams != null &&
                !TextUtils.isEmpty(verifyPwdParams.agreementParams.agreementInfoUrl)) {
            String ticket = verifyPwdParams.token;
            FinPayPageSDK.openNativeWeb(activity, verifyPwdParams.agreementParams.agreementInfoUrl, ticket, null);
        }
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void onDestroy() {
        activity = null;
        // Clears the shared callback only if it is still the one present at construction, so a
        // callback set for a later page is kept.
        if (SDK_CALLBACK != null && SDK_CALLBACK.hashCode() == callbackHash) {
            SDK_CALLBACK = null;
        }
    }

    @Override
    public void onClose() {
        closeVerify();
    }

    @Override
    public void onBackPressed() {
        // Runs the base back handling first, then the same close path as onClose.
        super.onBackPressed();
        closeVerify();
    }

    private void closeVerify() {
        if (activity != null) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
        // The cancel is still reported when the activity is already gone.
        if (SDK_CALLBACK != null) {
            SDK_CALLBACK.onResult(FinPaySDKCode.Cancel, "关闭验证页面", null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the forget-password page (4097) or from request 4098 clears the input and
        // reopens the keyboard; other codes are ignored.
        if (requestCode == 4097) {
            if (pwdInputView != null) {
                pwdInputView.clearInput();
                pwdInputView.showKeyboard();
            }
        } else if (requestCode == 4098) {
            if (pwdInputView != null) {
                pwdInputView.clearInput();
                pwdInputView.showKeyboard();
            }
        }
    }

    /**
     * A callback set after construction is still used for results but is not cleared by that
     * instance's onDestroy.
     */
    public static void setSdkCallback(FinPayPageSDK.PageCallback sdkCallback) {
        SDK_CALLBACK = sdkCallback;
    }
}
