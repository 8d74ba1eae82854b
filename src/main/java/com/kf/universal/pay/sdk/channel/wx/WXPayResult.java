package com.kf.universal.pay.sdk.channel.wx;

/** The result WeChat hands back for a payment, sign or verify request. */
public class WXPayResult {
    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;
}
