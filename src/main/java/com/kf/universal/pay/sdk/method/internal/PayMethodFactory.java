package com.kf.universal.pay.sdk.method.internal;

import android.app.Activity;

import com.kf.universal.pay.sdk.method.alipay.AliPayMethod;
import com.kf.universal.pay.sdk.method.balance.BalanceMethod;
import com.kf.universal.pay.sdk.method.finmonthpay.MonthPayMethod;
import com.kf.universal.pay.sdk.method.unionpay.UnionPayMethod;
import com.kf.universal.pay.sdk.method.wxpay.WxPayMethod;

/**
 * The pay method of a channel: 126 balance, 127 WeChat, 128 Alipay, 308 finance month pay, 209 UnionPay;
 * the pre-payment (2001) and no chosen channel (0) pay as the balance does (the pay flow handles them as
 * the platform's own), the wallet (182) as the finance month pay (the pay flow hands both the finance
 * detail); none for another.
 */
public final class PayMethodFactory {
    private PayMethodFactory() {
    }

    public static PayMethod getMethod(Activity activity, int channelId) {
        switch (channelId) {
            case 126:
            case 2001:
            case 0:
                return new BalanceMethod(activity);
            case 127:
                return new WxPayMethod(activity);
            case 128:
                return new AliPayMethod(activity);
            case 182:
            case 308:
                return new MonthPayMethod(activity);
            case 209:
                return new UnionPayMethod<>(activity);
            default:
                return null;
        }
    }
}
