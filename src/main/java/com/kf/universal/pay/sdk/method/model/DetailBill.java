package com.kf.universal.pay.sdk.method.model;

/** The bill's deductions, its pay channels and its pay button. */
public class DetailBill {
    public DeductionInfo[] deductions;
    public UniversalPayChannelResponse[] internalChannels;
    public UniversalPayChannelResponse[] externalChannels;
    public String payBtnTitle;
    public int payEnable;
}
