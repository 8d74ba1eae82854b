package com.peltelin.driver.order_serving.orderbill;

import com.peltelin.driver.order_serving.serving.model.NOrderEndChargeResponse;

/** What the order bill page shows: the bill the end of the charge answered. */
public interface OrderBillContract {

    interface BillInfo {
        NOrderEndChargeResponse getEndChargeResponse();
    }
}
