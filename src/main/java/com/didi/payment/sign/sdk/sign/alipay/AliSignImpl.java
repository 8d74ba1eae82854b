/*
 * Starts an Alipay agreement signing. It asks the server through signModel for sign data. If the
 * Alipay app is installed, it opens the returned newSignUrl with an ACTION_VIEW intent.
 * signPending is set as soon as the server answers, so the next onResume runs querySignResult
 * once. Paths that open nothing clear the flag and query immediately. A missing Alipay app is
 * reported as a failure with a JSON extra carrying the server's download URL.
 */
package com.didi.payment.sign.sdk.sign.alipay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.didi.payment.sign.R;
import com.didi.payment.sign.sdk.open.listener.SignListener;
import com.didi.payment.sign.sdk.open.param.SignParam;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.sign.BaseSignImpl;
import com.didi.payment.sign.sdk.sign.ISignImpl;
import com.didi.payment.sign.sdk.sign.SignModel;
import com.didi.payment.sign.utils.AppUtil;
import com.didi.payment.sign.utils.LogUtil;

import org.json.JSONObject;

public class AliSignImpl extends BaseSignImpl implements ISignImpl {

    /**
     * Set when the server answers and cleared by onResume or by an immediate query, so each answer
     * leads to at most one resume-triggered query.
     */
    private boolean signPending = false;

    public AliSignImpl(Context context) {
        super(context);
        payChannel = 134;
    }

    @Override
    public void sign(final SignParam param, SignListener signListener) {
        this.signListener = signListener;
        // The return URL is forwarded only when bindType is 13; any other bindType sends null.
        String returnUrl = null;
        if (param.bindType == 13) {
            returnUrl = param.returnUrl;
        }

        // The third argument, which the WeChat flow fills with its app id, is null here; success
        // goes to onSignResult and errors straight to onSignFail.
        signModel.requestSign(param.channelId
                , param.bindType
                , null
                , param.callBackParams
                , returnUrl
                , new SignModel.SignCallback() {

                    @Override
                    public void onSuccess(SignResult signResult) {
                        onSignResult(signResult);
                    }

                    @Override
                    public void onFailure(int code, String errMsg) {
                        onSignFail(code, errMsg);
                    }
                });
    }

    private void onSignResult(SignResult signResult) {
        signPending = true;
        // The install check comes before the URL check, so a missing app always yields code -6
        // with extraInfo shaped like {"url":"<downLoadUrl>"}.
        if (!isSignAvailable()) {
            String errMsg = context.getString(R.string.paymethod_dialog_alipay_not_install);
            String extraInfo = null;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("url", signResult.downLoadUrl);
                extraInfo = jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            onSignFailWithData(-6, errMsg, extraInfo);
            return;
        }
        // Nothing opens, so the result is queried at once instead of on the next resume.
        if (context == null || TextUtils.isEmpty(signResult.newSignUrl)) {
            LogUtil.fi("AliPay", "Ali sign failure");
            signPending = false;
            querySignResult();
            return;
        }
        try {
            Uri aliPayUri = Uri.parse(signResult.newSignUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, aliPayUri);
            // NEW_TASK is required because context need not be an Activity, and starting an
            // activity from a non-Activity context without it throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            LogUtil.fi("AliPay", "Ali sign signUrl = " + signResult.newSignUrl);
            onSignStart();
        } catch (Exception e) {
            LogUtil.fi("AliPay", "Ali sign failure");
            signPending = false;
            querySignResult();
        }
    }

    @Override
    public boolean isSignAvailable() {
        if (context == null) {
            return false;
        }
        // Looks the app up by package name; a null context returns false before any lookup.
        boolean isAliInstall = AppUtil.isAppInstalled(context, "com.eg.android.AlipayGphone");
        LogUtil.fi("AliPay", "Ali isAppInstalled = " + isAliInstall);
        return isAliInstall;
    }

    @Override
    public void onResume() {
        // The flag is cleared before querying, so further resumes without a new server answer do
        // not query again.
        if (signPending) {
            signPending = false;
            querySignResult();
        }
    }

    @Override
    public void setFromType(int fromType) {

    }

}
