package com.kf.universal.pay.sdk.channel.alipay;

/**
 * <p>
 * Description: 支付回调接口
 */
public interface PayCallback {
    /**
     * Called on the main thread by AliPayChannel.
     */
    void onResult(PayResult result);
}
