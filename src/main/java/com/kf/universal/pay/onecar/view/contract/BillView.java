/*
 * Contract for a pay view that shows a bill, combining PayViewProvider with the base BillView and
 * adding set, hide, reset and emptiness operations.
 */
package com.kf.universal.pay.onecar.view.contract;

import com.kf.universal.pay.biz.ui.PayViewProvider;
import com.kf.universal.pay.sdk.method.model.PayBillDetail;

public interface BillView extends PayViewProvider, com.kf.universal.pay.onecar.view.base.BillView {
    /**
     * 显示账单
     */
    void setBillDetail(PayBillDetail payBillDetail);

    /**
     * 隐藏账单
     */
    void hideBill();

    void resetBill();

    boolean isBillEmpty();
}
