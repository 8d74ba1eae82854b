package com.kf.universal.pay.sdk.method.model;

/** A fee line of the bill (a bill line under the bill's name for it). */
public class FeeDetail extends PayBillItem {
    /** How the row shows; plain unless the bill makes it its title row. */
    public FeeDetailStyle style = FeeDetailStyle.NORMAL_STYLE;

    /** The row's description: its label. */
    public String getDesc() {
        return label;
    }

    public void setDesc(String desc) {
        label = desc;
    }
}
