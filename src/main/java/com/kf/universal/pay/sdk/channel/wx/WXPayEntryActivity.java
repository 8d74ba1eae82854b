/*
 * Receives WeChat OpenSDK callbacks for this app: each launch or new intent is passed to
 * IWXAPI.handleIntent, which calls back onReq or onResp. Responses are copied into a WXPayResult
 * and delivered synchronously to the callback held by the WXPayManager singleton, the same one
 * WxPayChannel.setCallback fills. The activity finishes after either callback.
 */
package com.kf.universal.pay.sdk.channel.wx;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import com.kf.universal.base.log.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * <p>
 * Description: 微信支付/登录回调Activity
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPay";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.fi(TAG, "WXPay onCreate");
        // 适配 Android8.0
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The app ID comes from WXPayManager, where WxPayChannel.register stores it, so register
        // must have run before WeChat returns here.
        api = WXAPIFactory.createWXAPI(this, WXPayManager.getInstance()
                .getAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        LogUtil.fi(TAG, "WXPay onNewIntent");
        // setIntent keeps getIntent in step with the latest delivery when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtil.fi(TAG, "WXPay onReq");
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.fi(TAG, "WXPay onOpenResponse");
        if (WXPayManager.getInstance().getCallback() != null) {
            WXPayResult result = new WXPayResult();
            if (resp != null) {
                result.errCode = resp.errCode;
                result.errStr = resp.errStr;
                result.transaction = resp.transaction;
                result.openId = resp.openId;
            } else {
                // A null response is still reported, as PayResult.CODE_UNKNOWN_ERROR with a fixed
                // errStr.
                result.errCode = com.kf.universal.pay.sdk.channel.alipay.
                        PayResult.CODE_UNKNOWN_ERROR;
                result.errStr = "resp == null";
            }
            WXPayManager.getInstance().getCallback()
                    .onResult(result);
        }
        finish();
    }
}
