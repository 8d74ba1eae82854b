package com.kf.universal.pay.sdk.method.model;

/** A deduction line of the bill. */
public class DeductionDetail {
    public int channelId;
    public DeductionInfo.DisplayKey displayKey;
    public String deductionLabel;
    public String deductionValue;
    public String deductionUrl;
    public String tagIcon;
}
