package com.didi.payment.sign.sdk.sign;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.sign.constant.KFSignParms;
import com.didi.payment.sign.sdk.open.SignOpenCallbacks;
import com.didi.payment.sign.sdk.open.constant.SignChannels;
import com.didi.payment.sign.sdk.open.constant.StatusCode;
import com.didi.payment.sign.sdk.open.listener.SignListener;
import com.didi.payment.sign.sdk.open.param.SignParam;
import com.didi.payment.sign.sdk.sign.alipay.AliSignImpl;
import com.didi.payment.sign.sdk.sign.wechat.WXPayImpl;
import com.didi.payment.sign.sdk.sign.wechat.WXUpgradePayImpl;

/**
 * The sign kit's entry for other kits: signs a withholding channel (WeChat 133, its upgrade 183,
 * Alipay 134) through its channel and tells whether it was signed; another channel is not signed
 * here (NOT_FOUND).
 */
public enum SignFacade {
    SIGNER;

    public void startSign(KFSignParms parms, FragmentActivity activity, SignParam param, boolean showLoading,
            final SignOpenCallbacks.SignCallback callback) {
        final ISignImpl impl;
        if (param.channelId == SignChannels.CHANNEL_133) {
            impl = new WXPayImpl(activity);
        } else if (param.channelId == SignChannels.CHANNEL_183) {
            impl = new WXUpgradePayImpl(activity);
        } else if (param.channelId == SignChannels.CHANNEL_134) {
            impl = new AliSignImpl(activity);
        } else {
            callback.onSignResult(false, StatusCode.NOT_FOUND);
            return;
        }
        impl.sign(param, new SignListener() {
            @Override
            public void onSignStart() {
            }

            @Override
            public void onResult(int errno, String errMsg, String errData) {
                impl.release();
                callback.onSignResult(errno == StatusCode.SUCCESS, errno);
            }
        });
    }
}
