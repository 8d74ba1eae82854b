package com.kf.universal.pay.sdk.channel.wx;

/**
 * <p>
 * Description: 支付回调
 */
public interface WxPayCallback {
    /**
     * 支付结果回调
     */
    void onResult(WXPayResult result);
}
