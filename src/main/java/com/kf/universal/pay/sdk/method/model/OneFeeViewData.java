package com.kf.universal.pay.sdk.method.model;

/** One fee row of the pay page: its description (in its text style), its value, and the page it explains. */
public class OneFeeViewData {
    public String feeDesc;
    public String feeValue;
    public FeeDetailStyle feeDescStyle = FeeDetailStyle.NORMAL_STYLE;
    public String linkUrl;
}
