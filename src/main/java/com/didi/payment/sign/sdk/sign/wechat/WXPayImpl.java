/*
 * Starts a WeChat agreement signing. It requests sign data from the server, runs ordered checks,
 * then passes the server's newSignUrl to WeChat in a WXOpenBusinessWebview request. The IWXAPI is
 * created and registered only when the server answers, using the appId chosen in sign(), so sign
 * must run first; release unregisters it. The codes are -7 when WeChat is not installed, -8 for a
 * low API level or empty data, and -1 when sending throws. signPending lets the next onResume
 * query once.
 */
package com.didi.payment.sign.sdk.sign.wechat;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.sign.R;
import com.didi.payment.sign.sdk.open.listener.SignListener;
import com.didi.payment.sign.sdk.open.param.SignParam;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.sign.BaseSignImpl;
import com.didi.payment.sign.sdk.sign.ISignImpl;
import com.didi.payment.sign.sdk.sign.SignModel;
import com.didi.payment.sign.utils.LogUtil;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class WXPayImpl extends BaseSignImpl implements ISignImpl {

    private final static String TAG = "WXPayImpl";

    private IWXAPI wxApi;
    private SignParam signParam;
    /**
     * Chosen in sign and read by createApi when the server answers.
     */
    private String appId;
    private boolean signPending = false;

    public WXPayImpl(Context context) {
        super(context);
        payChannel = 133;
    }

    private void createApi(String appId) {
        // Without a context or app id, wxApi keeps its previous value, null on a first attempt, so
        // the install check fails and the flow ends with -7.
        if (context == null || TextUtils.isEmpty(appId)) {
            return;
        }
        wxApi = WXAPIFactory.createWXAPI(context, appId);
        // registerApp binds the app id for later sendReq calls; release undoes it with
        // unregisterApp.
        wxApi.registerApp(appId);
    }

    @Override
    public void sign(final SignParam signParam, final SignListener signListener) {
        this.signListener = signListener;
        this.signParam = signParam;
        // Falls back to a fixed default when the caller supplies no appId.
        appId = TextUtils.isEmpty(signParam.appId) ? "YOUR_WX_APP_ID" : signParam.appId;

        String signAppId = null;
        // The server receives the app id only when bindType is 13; otherwise it gets null.
        if (signParam.bindType == 13) {
            signAppId = appId;
        }

        signModel.requestSign(signParam.channelId
                , signParam.bindType
                , signAppId
                , signParam.callBackParams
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
        signPending = true;
        // A new IWXAPI is created on every server answer, replacing any earlier one.
        createApi(appId);
        if (!isSignAvailable()) {
            String errMsg = context.getString(R.string.paymethod_dialog_wexin_not_install);
            onSignFail(-7, errMsg);
            return;
        }
        // checkWxVersion repeats the install check, so at this point only the API level can make
        // it fail.
        if (!checkWxVersion()) {
            String errMsg = context.getString(R.string.paymethod_dialog_wexin_version_low);
            onSignFail(-8, errMsg);
            return;
        }
        if (TextUtils.isEmpty(signResult.newSignUrl)) {
            String errMsg = context.getString(R.string.paymethod_dialog_sign_failed);
            onSignFail(-8, errMsg);
            return;
        }
        try {
            WXOpenBusinessWebview.Req request = new WXOpenBusinessWebview.Req();
            request.businessType = 12;
            HashMap<String, String> query = new HashMap<String, String>();
            // newSignUrl is passed unchanged as the pre_entrustweb_id value of queryInfo.
            query.put("pre_entrustweb_id", signResult.newSignUrl);
            request.queryInfo = query;
            wxApi.sendReq(request);
            LogUtil.d(TAG, "WX businessType = wxpayScoreEnable signUrl = " + signResult.newSignUrl);
            onSignStart();
        } catch (Exception e) {
            LogUtil.d(TAG, "WX sign failure");
            String errMsg = context.getString(R.string.paymethod_dialog_sign_failed);
            onSignFail(-1, errMsg);
        }
    }

    @Override
    public boolean isSignAvailable() {
        // Without a registered API, WeChat counts as not installed.
        if (wxApi == null) {
            return false;
        }
        return  wxApi.isWXAppInstalled();
    }

    public boolean checkWxVersion() {
        if (wxApi == null) {
            return false;
        }
        if (!isSignAvailable()) {
            LogUtil.fi(TAG, "WX is not installed");
            WXPackageUtil.logSignatures(context);
            return false;
        }
        // getWXAppSupportAPI reports the API level the installed WeChat supports; any value below
        // the literal, e.g. one less than it, fails the check.
        int wxSdkVersion = wxApi.getWXAppSupportAPI();
        // minimum WeChat API level required for this sign flow
        if (wxSdkVersion < 570425345) {
            LogUtil.fi(TAG, "WX is not support,current version:" + wxSdkVersion);
            return false;
        }
        return true;
    }

    @Override
    public void release() {
        super.release();
        if (wxApi != null) {
            LogUtil.fi(TAG, "WX unregisterApp");
            wxApi.unregisterApp();
            // Cleared so isSignAvailable returns false until createApi runs again.
            wxApi = null;
        }
    }

    @Override
    public void onResume() {
        // The flag is cleared before querying, so only the first resume after sending triggers a
        // query.
        if (signPending) {
            signPending = false;
            querySignResult();
        }
    }

    @Override
    public void setFromType(int fromType) {

    }

}
