package com.kf.universal.pay.sdk.method.model;

import com.kf.universal.pay.onecar.R;

/** How a fee row's text shows: the bill's title row, or a plain row. */
public enum FeeDetailStyle {
    TITLE_STYLE(R.style.KfPaymentFeeTitle),
    NORMAL_STYLE(R.style.KfPaymentFeeNormal);

    /** The text appearance of the row. */
    public final int resId;

    FeeDetailStyle(int resId) {
        this.resId = resId;
    }
}
