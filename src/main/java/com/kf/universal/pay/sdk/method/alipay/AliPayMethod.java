package com.kf.universal.pay.sdk.method.alipay;

import android.app.Activity;
import android.content.Context;

import com.kf.universal.pay.sdk.channel.alipay.AliPayChannel;
import com.kf.universal.pay.sdk.channel.alipay.PayResult;
import com.kf.universal.pay.sdk.method.internal.PayMethod;
import com.kf.universal.pay.sdk.method.model.PrepayInfo;

/**
 * Alipay (channel 128): the prepay's Alipay order goes to Alipay through the Alipay channel; its
 * answer paid, cancelled (1) or a plain failure.
 */
public class AliPayMethod extends PayMethod {
    private final AliPayChannel mChannel;

    public AliPayMethod(Context context) {
        super(context);
        mChannel = new AliPayChannel(context);
    }

    @Override
    public <T> boolean checkDataValid(T payParam) {
        return payParam instanceof PrepayInfo && ((PrepayInfo) payParam).aliPayParams != null;
    }

    @Override
    public <T> boolean checkPaySupport(T payParam) {
        return true;
    }

    @Override
    public int getChannelID() {
        return 128;
    }

    @Override
    public int getRequestCodeForSign() {
        return 0;
    }

    @Override
    public void dopay(PrepayInfo payParam) {
        mChannel.setCallback(new com.kf.universal.pay.sdk.channel.alipay.PayCallback() {
            @Override
            public void onResult(PayResult result) {
                mChannel.clearCallback();
                if (result.resultCode == PayResult.CODE_SUCCESS) {
                    mCallBack.onSuccess();
                } else if (result.resultCode == PayResult.CODE_CANCELED) {
                    mCallBack.onError(1, result.message);
                } else {
                    mCallBack.onFail();
                }
            }
        });
        mChannel.pay((Activity) mContext, payParam.aliPayParams.orderInfo);
    }
}
