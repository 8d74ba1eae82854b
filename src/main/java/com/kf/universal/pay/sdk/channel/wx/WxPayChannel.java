/*
 * Drives the WeChat OpenSDK for payment, overseas payment, web-based signing, authorization login
 * and mini program launch. register must run first: it creates the IWXAPI this class holds and
 * stores the app ID in the WXPayManager singleton, which WXPayEntryActivity reads. Before
 * register, and after unregister, every availability check returns false. Each request method
 * checks availability, builds one OpenSDK request and sends it, and the outcome arrives later
 * through WXPayEntryActivity. Local failures go through onError to the callback kept in
 * WXPayManager, a single slot shared by all channel instances.
 */
package com.kf.universal.pay.sdk.channel.wx;

import android.content.Context;
import android.text.TextUtils;

import com.kf.universal.base.log.LogUtil;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * <p>
 * Description: 微信支付/登录
 */
public class WxPayChannel implements IWxPayChannel {
    private static final String TAG = "WXPay";

    private Context context;
    private IWXAPI api;

    public WxPayChannel(Context context) {
        this.context = context;
    }

    @Override
    public void register(String appId) {
        // A null context or an empty app ID leaves any earlier api and stored app ID untouched.
        if (context == null || TextUtils.isEmpty(appId)) {
            return;
        }
        // 注册wx
        api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        WXPayManager.getInstance().setAppId(appId);

        LogUtil.fi(TAG, "WX registerApp = " + appId);
    }

    @Override
    public void unregister() {
        if (api != null) {
            LogUtil.fi(TAG, "WX unregisterApp");

            api.unregisterApp();
            // Setting api to null makes later availability checks fail, so request methods report
            // -5 until register runs again.
            api = null;
        }
    }

    @Override
    public boolean isPayAvailable() {
        if (api == null) {
            return false;
        }
        // Besides returning false, these checks show the not-installed tip, so calling one has a
        // visible side effect.
        if (!isInstalled()) {
            LogUtil.fi(TAG, "WX is not installed");
            com.kf.universal.pay.sdk.util.WXUtils.showNotInstalledTip(context);
            return false;
        }
        // 判断API版本号是否支持支付功能
        int apiVersion = api.getWXAppSupportAPI();
        // Compares the API level the installed WeChat supports with the minimum this call needs;
        // the overseas check below uses a higher minimum.
        if (apiVersion < 570425345) {
            LogUtil.fi(TAG, "WX is not support,current version:" + apiVersion);
            return false;
        }
        return true;
    }

    @Override
    public boolean isHkPayAvailable() {
        if (api == null) {
            return false;
        }
        if (!isInstalled()) {
            LogUtil.fi(TAG, "WX is not installed");
            com.kf.universal.pay.sdk.util.WXUtils.showNotInstalledTip(context);
            return false;
        }
        // 判断是否支持微信海外支付
        int apiVersion = api.getWXAppSupportAPI();
        if (apiVersion < 620824064) {
            LogUtil.fi(TAG, "WX HK is not support,current version:" + apiVersion);
            return false;
        }
        return true;
    }

    @Override
    public boolean isSignAvailable() {
        if (api == null) {
            return false;
        }
        if (!isInstalled()) {
            LogUtil.fi(TAG, "WX is not installed");
            com.kf.universal.pay.sdk.util.WXUtils.showNotInstalledTip(context);
            return false;
        }
        // 判断API版本号是否支持查询和签约功能
        int apiVersion = api.getWXAppSupportAPI();
        if (apiVersion < 570425345) {
            LogUtil.fi(TAG, "WX is not support,current version:" + apiVersion);
            return false;
        }
        return true;
    }

    @Override
    public boolean isInstalled() {
        return api == null ? false : api.isWXAppInstalled();
    }

    @Override
    public void pay(HashMap<String, Object> params) {
        // If WeChat is unavailable or params is null, -5 is reported synchronously through onError
        // before any request is built.
        if (!isPayAvailable() || params == null) {
            LogUtil.fi(TAG, "WX pay failure");
            onError(-5);
            return;
        }

        try {
            PayReq payRequest = new PayReq();
            // String.valueOf turns a missing key into the text "null" instead of failing, so
            // incomplete params are not caught here.
            payRequest.appId = String.valueOf(params.get("appid"));
            payRequest.partnerId = String.valueOf(params.get("partnerid"));
            payRequest.prepayId = String.valueOf(params.get("prepayid"));
            payRequest.nonceStr = String.valueOf(params.get("noncestr"));
            payRequest.timeStamp = String.valueOf(params.get("timestamp"));
            payRequest.packageValue = String.valueOf(params.get("package"));
            payRequest.sign = String.valueOf(params.get("sign"));
            api.sendReq(payRequest);

            LogUtil.fi(TAG, "WX pay = " + payRequest.appId);

        } catch (Exception e) {
            LogUtil.fi(TAG, "WX pay failure");
            // -9999999 is the same value as PayResult.CODE_UNKNOWN_ERROR.
            onError(-9999999);
        }
    }

    @Override
    public void payHk(HashMap<String, Object> params) {
        if (!isHkPayAvailable() || params == null) {
            LogUtil.fi(TAG, "WX pay failure");
            onError(-5);
            return;
        }

        try {
            HashMap<String, String> map = new HashMap<>();
            // Only prepayid is forwarded, as the token entry of queryInfo.
            map.put("token", String.valueOf(params.get("prepayid")));

            WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
            // A missing or non-numeric businessType makes parseInt throw, and the catch reports it
            // as -5 rather than -9999999.
            req.businessType = Integer.parseInt(String.valueOf(params.get("businessType")));
            req.queryInfo = map;
            api.sendReq(req);

            LogUtil.fi(TAG, "WX HK pay = " + req.queryInfo);

        } catch (Exception e) {
            onError(-5);
        }
    }

    @Override
    public void sign(String url) {
        // Signing uses the same version gate as payment, through isSignAvailable; an empty URL
        // also reports -5.
        if (!isSignAvailable() || !isInstalled() || TextUtils.isEmpty(url)) {
            LogUtil.fi(TAG, "WX sign failure");
            onError(-5);
            return;
        }

        try {
            OpenWebview.Req req = new OpenWebview.Req();
            req.url = url;
            api.sendReq(req);

            LogUtil.fi(TAG, "WX sign = " + url);

        } catch (Exception e) {
            LogUtil.fi(TAG, "WX sign failure");
            onError(-9999999);
        }
    }

    @Override
    public void verify() {
        if (!isSignAvailable() || !isInstalled()) {
            LogUtil.fi(TAG, "WX verify failure");
            onError(-5);
            return;
        }

        try {
            // 发送授权登录请求
            final SendAuth.Req request = new SendAuth.Req();
            // Requests the snsapi_userinfo scope; the authorization response comes back through
            // WXPayEntryActivity.onResp, the same way payment results do.
            request.scope = "snsapi_userinfo";
            api.sendReq(request);

        } catch (Exception e) {
            LogUtil.fi(TAG, "WX verify failure");
            onError(-9999999);
        }
    }

    @Override
    public void verifyWithMiniApp(String userName, int miniprogramType, String path) {
        if (!isSignAvailable() || !isInstalled()) {
            LogUtil.fi(TAG, "WX verifyWithMiniApp failure");
            onError(-5);
            return;
        }

        try {
            // 发送打开小程序请求
            WXLaunchMiniProgram.Req request = new WXLaunchMiniProgram.Req();
            request.userName = userName; // 小程序原始id
            request.path = path; // 拉起小程序页面的路径
            request.miniprogramType = miniprogramType; // 小程序版本类型
            // userName, path and miniprogramType are passed through without checks.
            api.sendReq(request);

            LogUtil.fi(TAG, "WX verifyWithMiniApp = " + userName);

        } catch (Exception e) {
            LogUtil.fi(TAG, "WX verifyWithMiniApp failure");
            onError(-9999999);
        }
    }

    @Override
    public void setCallback(WxPayCallback callback) {
        // The callback is kept in the WXPayManager singleton so that WXPayEntryActivity, which is
        // launched separately, can reach it.
        WXPayManager.getInstance().setCallback(callback);
    }

    @Override
    public void clearCallback() {
        WXPayManager.getInstance().setCallback((WxPayCallback) null);
    }

    /**
     * Unlike the Alipay channel, errors are delivered synchronously on the caller's thread, and
     * errStr is set only when a string is passed, which no call here does.
     */
    private void onError(int errCode, String... errStrs) {
        WXPayResult result = new WXPayResult();
        result.errCode = errCode;
        if (errStrs != null && errStrs.length >= 1) {
            result.errStr = errStrs[0];
        }

        LogUtil.fi(TAG, "WX onWXPayResult errCode = " + result.errCode +
                " errStr = " + result.errStr);

        if (WXPayManager.getInstance().getCallback() != null) {
            WXPayManager.getInstance().getCallback()
                    .onResult(result);
        }
    }
}
