package com.didi.payment.sign.sdk.sign;

import android.content.Context;

import com.didi.payment.sign.sdk.open.callback.SignCallback;
import com.didi.payment.sign.sdk.open.constant.SignChannels;
import com.didi.payment.sign.sdk.open.listener.SignListener;
import com.didi.payment.sign.sdk.open.param.SignParam;
import com.didi.payment.sign.sdk.sign.alipay.AliSignImpl;
import com.didi.payment.sign.sdk.sign.monthpay.MonthPayImpl;
import com.didi.payment.sign.sdk.sign.web.WebSignImpl;
import com.didi.payment.sign.sdk.sign.wechat.WXPayImpl;
import com.didi.payment.sign.sdk.sign.wechat.WXUpgradePayImpl;

/**
 * The sign channel of a channel id: WeChat (133, its upgrade 183), Alipay (134), the web sign page (194)
 * and the finance month pay (408); none for another channel.
 */
public final class RecordResult2 {
    private RecordResult2() {
    }

    public static ISignChannel create(Context context, int channelId) {
        switch (channelId) {
            case SignChannels.CHANNEL_133:
                return new ImplChannel(new WXPayImpl(context));
            case SignChannels.CHANNEL_183:
                return new ImplChannel(new WXUpgradePayImpl(context));
            case SignChannels.CHANNEL_134:
                return new ImplChannel(new AliSignImpl(context));
            case SignChannels.CHANNEL_194:
                return new ImplChannel(new WebSignImpl(context));
            case SignChannels.CHANNEL_408:
                MonthPayImpl monthPay = new MonthPayImpl(context);
                monthPay.channelId = channelId;
                return monthPay;
            default:
                return null;
        }
    }

    /** A sign implementation as a sign channel: its page opened is the result being asked for, its outcome the sign's end. */
    private static final class ImplChannel implements ISignChannel {
        private final ISignImpl impl;

        ImplChannel(ISignImpl impl) {
            this.impl = impl;
        }

        @Override
        public void sign(SignParam param, final SignCallback callback) {
            impl.sign(param, new SignListener() {
                @Override
                public void onSignStart() {
                    callback.onSignLoading();
                }

                @Override
                public void onResult(int errno, String errMsg, String errData) {
                    callback.onResult(errno, errMsg == null ? "" : errMsg, errData);
                    callback.onSignFinished();
                }
            });
        }

        @Override
        public void onActivityResume() {
            impl.onResume();
        }

        @Override
        public void onActivityResult(int resultCode) {
        }

        @Override
        public boolean isInstalled() {
            return impl.isSignAvailable();
        }

        @Override
        public void destroy() {
            impl.release();
        }
    }
}
