package com.kf.universal.pay.sdk.channel.alipay;

/**
 * <p>
 * Description: 支付宝支付的常量字符串
 */
public class AliPayConstants {
    // 支付宝安装包名
    public static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
}
