/*
 * Starts an upgraded WeChat sign flow. It requests sign data, then parses the server's newSignUrl
 * as a JSON object. Seven of its fields are rebuilt into a key=value& query string and sent in a
 * WXOpenBusinessView request of type "wxpayScoreEnable". The IWXAPI is created and registered from
 * the appId chosen in sign only when the server answers, and release unregisters it. Ordered
 * checks fail with -7 when WeChat is not installed, -8 for a low API level or empty data, and -1
 * on parse or send errors. signPending makes the next onResume query once.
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
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class WXUpgradePayImpl extends BaseSignImpl implements ISignImpl {

    private final static String TAG = "WXUpgradePayImpl";

    private IWXAPI wxApi;
    /**
     * Chosen in sign and read by createApi when the server answers.
     */
    private String appId;
    private boolean signPending = false;

    public WXUpgradePayImpl(Context context) {
        super(context);
        payChannel = 194;
    }

    private void createApi(String appId) {
        // Without a context or app id, wxApi keeps its previous value, null on a first attempt, so
        // the install check fails with -7.
        if (context == null || TextUtils.isEmpty(appId)) {
            return;
        }
        wxApi = WXAPIFactory.createWXAPI(context, appId);
        wxApi.registerApp(appId);
    }

    @Override
    public void sign(final SignParam signParam, final SignListener signListener) {
        this.signListener = signListener;
        // Falls back to a fixed default when the caller supplies no appId.
        appId = TextUtils.isEmpty(signParam.appId) ? "YOUR_WX_APP_ID" : signParam.appId;

        // A zero upgradeChannelId selects channelId instead; e.g. upgradeChannelId 0 with
        // channelId 5 requests channel 5. The app-id and return-URL arguments are null.
        signModel.requestSign(signParam.upgradeChannelId == 0 ? signParam.channelId : signParam.upgradeChannelId
                , signParam.bindType
                , null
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
            // newSignUrl must be a JSON object with all seven keys; non-JSON text or any missing
            // key throws here or in getString and ends in the catch with code -1.
            JSONObject signUrl = new JSONObject(signResult.newSignUrl);
            StringBuilder builder = new StringBuilder();
            // Fields are appended in this fixed order; e.g. mch_id "1" and service_id "2" start
            // the query as "mch_id=1&service_id=2&".
            builder.append(buildParam("mch_id", signUrl.getString("mch_id")));
            builder.append(buildParam("service_id",signUrl.getString("service_id")));
            builder.append(buildParam("out_request_no", signUrl.getString("out_request_no")));
            builder.append(buildParam("timestamp", signUrl.getString("timestamp")));
            builder.append(buildParam("nonce_str", signUrl.getString("nonce_str")));
            builder.append(buildParam("sign_type", signUrl.getString("sign_type")));
            builder.append(buildParam("sign", signUrl.getString("sign")));
            WXOpenBusinessView.Req request = new WXOpenBusinessView.Req();
            request.businessType = "wxpayScoreEnable";
            // drop the trailing '&'
            request.query = builder.substring(0, builder.length() - 1);
            wxApi.sendReq(request);
            LogUtil.d(TAG, "WX businessType = wxpayScoreEnable signUrl = " + signResult.newSignUrl);
            onSignStart();
        } catch (Exception e) {
            LogUtil.d(TAG, "WX sign failure");
            // Errors while parsing, building or sending end with code -1, and onSignStart is
            // skipped.
            String errMsg = context.getString(R.string.paymethod_dialog_sign_failed);
            onSignFail(-1, errMsg);
        }
    }

    private String buildParam(String key, String value) {
        // An empty key contributes nothing, so no stray "=" or "&" is added.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        // e.g. buildParam("sign_type", "A") returns "sign_type=A&"; the trailing '&' is removed
        // once the whole query is built.
        return key + "=" + value + "&";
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
        // getWXAppSupportAPI reports the API level the installed WeChat supports; this flow
        // requires a higher minimum than the plain WeChat sign flow.
        int wxSdkVersion = wxApi.getWXAppSupportAPI();
        // minimum WeChat API level required for this sign flow
        if (wxSdkVersion < 620889344) {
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
