package com.peltelin.driver.order_serving.orderbill;

import com.didi.sdk.business.view.base.IView;

/** A bill page as its presenter drives it: the bill shown, the page closed. */
public interface BaseOrderBillView extends IView {

    void showBill(OrderBillContract.BillInfo billInfo);

    void closePage();
}
