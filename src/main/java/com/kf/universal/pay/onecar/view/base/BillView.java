package com.kf.universal.pay.onecar.view.base;

import com.kf.universal.pay.biz.ui.PayViewProvider;
import com.kf.universal.pay.sdk.method.model.PayBillDetail;

/** A pay page's bill: loading, its failure (with a retry), or the bill's lines. */
public interface BillView extends PayViewProvider {
    void showLoading();

    void showError();

    void showBill(PayBillDetail billDetail);

    /** Whether the bill is kept out of sight (shown unless a view says so). */
    default boolean isHidden() {
        return false;
    }
}
