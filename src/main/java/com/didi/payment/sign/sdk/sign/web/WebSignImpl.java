/*
 * Opens a web sign page instead of an external app. After the server returns signUrl, it appends
 * fixed tracking parameters and opens the page in an in-app web view through the imported page
 * SDK, passing the stored token. signPending makes the next onResume run querySignResult once. An
 * empty URL queries at once. isSignAvailable always reports true.
 */
package com.didi.payment.sign.sdk.sign.web;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.base.util.ParamUtil;
import com.didi.payment.sign.sdk.open.listener.SignListener;
import com.didi.payment.sign.sdk.open.param.SignParam;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.sign.BaseSignImpl;
import com.didi.payment.sign.sdk.sign.ISignImpl;
import com.didi.payment.sign.sdk.sign.SignModel;
import com.fennevex.pay.pay.FinPayPageSDK;

import java.util.HashMap;
import java.util.Map;

public class WebSignImpl extends BaseSignImpl implements ISignImpl {

    private boolean signPending = false;

    public WebSignImpl(Context context) {
        super(context);
        payChannel = 183;
    }

    @Override
    public void sign(SignParam param, SignListener signListener) {
        this.signListener = signListener;
        // Both the app-id and return-URL arguments are null for web signing; success goes to
        // onSignResult and errors to onSignFail.
        signModel.requestSign(param.channelId
                , param.bindType
                , null
                , param.callBackParams
                , null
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
        // Set before the URL check; with an empty URL the result is queried at once instead.
        signPending = true;
        String signUrl=signResult.signUrl;
        if(!TextUtils.isEmpty(signUrl)){
            // append tracking parameters to the sign page url
            StringBuilder urlBuilder = new StringBuilder(signUrl);
            // HashMap iteration order is unspecified, so the order of these parameters in the
            // final URL must not be relied on.
            Map<String,String> paramMap=new HashMap<>();
            paramMap.put("utmSource", "pigApp");
            paramMap.put("utmMedium", "pigPay");
            paramMap.put("utmCampaign", "agreementPay");
            paramMap.put("utmContent", "paySetting");
            paramMap.put("channelId", "6019602014086021");
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                // Each pair is prefixed with '&', which presumes signUrl already has a query part;
                // e.g. "p?a=1" becomes "p?a=1&utmSource=pigApp&..." with the other four pairs
                // following in map order.
                urlBuilder.append("&").append(entry.getKey()).append("=").append(entry.getValue());
            }
            FinPayPageSDK.openNativeWeb(
                    context,
                    urlBuilder.toString(),
                    ParamUtil.getStringParam(context, "token"),
                    null);
            onSignStart();
        } else {
            signPending = false;
            querySignResult();
        }
    }

    @Override
    public void onResume() {
        // The flag is cleared before querying, so only the first resume after opening triggers a
        // query.
        if (signPending) {
            signPending = false;
            querySignResult();
        }
    }

    @Override
    public void setFromType(int fromType) {

    }

    @Override
    public boolean isSignAvailable() {
        // No external app is involved, so this check never blocks the flow.
        return true;
    }
}
