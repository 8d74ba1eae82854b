package com.kf.universal.pay.sdk.method.wxpay;

import android.content.Context;

import com.kf.universal.pay.sdk.channel.wx.WXPayResult;
import com.kf.universal.pay.sdk.channel.wx.WxPayCallback;
import com.kf.universal.pay.sdk.channel.wx.WxPayChannel;
import com.kf.universal.pay.sdk.method.internal.PayMethod;
import com.kf.universal.pay.sdk.method.model.PrepayInfo;

import java.util.HashMap;

/**
 * WeChat pay (channel 127): the prepay's WeChat order goes to WeChat through the WeChat channel,
 * registered under the order's app id; WeChat's answer 0 is paid, -2 (the user left) a cancel (1),
 * any other a plain failure.
 */
public class WxPayMethod extends PayMethod {
    private final WxPayChannel mChannel;

    public WxPayMethod(Context context) {
        super(context);
        mChannel = new WxPayChannel(context);
    }

    @Override
    public <T> boolean checkDataValid(T payParam) {
        return payParam instanceof PrepayInfo && ((PrepayInfo) payParam).wxPayParams != null;
    }

    @Override
    public <T> boolean checkPaySupport(T payParam) {
        return true;
    }

    @Override
    public int getChannelID() {
        return 127;
    }

    @Override
    public int getRequestCodeForSign() {
        return 0;
    }

    @Override
    public void dopay(PrepayInfo payParam) {
        mChannel.register(String.valueOf(payParam.wxPayParams.get("appid")));
        mChannel.setCallback(new WxPayCallback() {
            @Override
            public void onResult(WXPayResult result) {
                mChannel.clearCallback();
                if (result.errCode == 0) {
                    mCallBack.onSuccess();
                } else if (result.errCode == -2) {
                    mCallBack.onError(1, result.errStr);
                } else {
                    mCallBack.onFail();
                }
            }
        });
        mChannel.pay(new HashMap<>(payParam.wxPayParams));
    }
}
