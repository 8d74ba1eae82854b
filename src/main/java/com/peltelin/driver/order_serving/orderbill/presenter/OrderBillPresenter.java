/*
 * Concrete bill presenter: back press just uses the base behaviour, and submitBill shows the total
 * fee only after the view accepts the input.
 */
package com.peltelin.driver.order_serving.orderbill.presenter;

import android.content.Context;
import android.os.Bundle;

import com.peltelin.driver.order_serving.orderbill.OrderBillView;

public class OrderBillPresenter extends BaseOrderBillPresenter<OrderBillView> {

    public OrderBillPresenter(Context context, Bundle arguments) {
        super(context, arguments);
    }

    @Override
    public void onTitleBarBackPressed() {
        super.onTitleBarBackPressed();
    }

    @Override
    public void submitBill() {
        // Nothing is shown when the view refuses submission.
        if (!getView().canSubmit()) {
            return;
        }
        getView().showTotalFee(getTotalFee());
    }

    public String getOrderId() {
        // Guards against a model left null by missing arguments.
        if (null != billModel) {
            return billModel.getOrderId();
        }
        return "";
    }

}
