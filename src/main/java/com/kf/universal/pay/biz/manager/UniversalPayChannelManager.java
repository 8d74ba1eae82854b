package com.kf.universal.pay.biz.manager;

/**
 * The pay channels by kind: the platform's own (balance 126, the wallet 182, the pre-payment 2001)
 * and third parties' (WeChat 127, Alipay 128, UnionPay 209, the finance month pay 308).
 */
public final class UniversalPayChannelManager {
    private UniversalPayChannelManager() {
    }

    public static boolean isPlatformPayChannel(int channelId) {
        return channelId == 126 || channelId == 182 || channelId == 2001;
    }

    public static boolean isThirdPayChannel(int channelId) {
        return channelId == 127 || channelId == 128 || channelId == 209 || channelId == 308;
    }
}
