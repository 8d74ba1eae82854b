package com.kf.universal.pay.sdk.method.model;

/** The chosen channel a payment goes through. */
public class PayParamObject {
    public int channelId;
    public int needPwd;
    public int needSign;
    public SignGuideModel signData;
}
