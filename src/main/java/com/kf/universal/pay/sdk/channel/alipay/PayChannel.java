package com.kf.universal.pay.sdk.channel.alipay;

import android.app.Activity;
import android.content.Context;

/**
 * <p>
 * Description: 支付渠道
 */
public interface PayChannel {
    /**
     * 支付
     *
     * @param activity  activity
     * @param orderInfo 订单信息
     */
    void pay(Activity activity, String orderInfo);

    /**
     * 签约
     *
     * @param context Context
     * @param signUrl 签约链接
     */
    void sign(Context context, String signUrl);

    /**
     * 验证
     *
     * @param context   Context
     * @param verifyUrl 验证链接
     */
    void verify(Context context, String verifyUrl);

    /**
     * 检查是否安装支付宝
     *
     * @return 是否安装支付宝
     */
    boolean isAppInstalled();

    /**
     * 设置支付回调接口
     *
     * @param callback 支付回调接口
     */
    void setCallback(PayCallback callback);

    /**
     * 清除支付回调接口
     */
    void clearCallback();
}
