/*
 * Holds a finished order's end-charge response together with the order record looked up by id, and
 * works out the bill total from them. The order is read from OrderServingManager once, in the
 * constructor, so later changes there are not seen. getTotalBill starts from the response's
 * total_fee and adds every non-null fee item's fee_value.
 */
package com.peltelin.driver.order_serving.orderbill.model;

import com.peltelin.driver.order_serving.OrderServingManager;
import com.peltelin.driver.order_serving.orderbill.OrderBillContract;
import com.peltelin.driver.order_serving.serving.model.NOrderEndChargeResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.util.NumberUtils;

public class OrderBillModel implements OrderBillContract.BillInfo {

    private NOrderEndChargeResponse endChargeResponse;
    private NOrderInfo orderInfo;

    public OrderBillModel(NOrderEndChargeResponse data, String orderId) {
        this.endChargeResponse = data;
        // May be null for an unknown id; getOrderId then returns an empty string.
        orderInfo = OrderServingManager.getOrderInfo(orderId);
    }

    public NOrderEndChargeResponse getBillResponse() {
        return endChargeResponse;
    }

    @Override
    public NOrderEndChargeResponse getEndChargeResponse() {
        return endChargeResponse;
    }

    public NOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public String getOrderId() {
        if (orderInfo == null) {
            return "";
        }
        return orderInfo.mOrderId;
    }

    /**
     * Stays 0 unless the response, its mData and bill_info are all present, so total_fee alone is
     * not counted when bill_info is null; e.g. total_fee "10" with fee items "2.5" and "3" gives
     * 15.5.
     */
    public double getTotalBill() {
        double ret = 0;
        if (endChargeResponse != null && endChargeResponse.mData != null && endChargeResponse.mData.bill_info != null) {
            ret = NumberUtils.toDouble(endChargeResponse.mData.total_fee);

            for (NOrderEndChargeResponse.OrderFeeInfo feeInfo : endChargeResponse.mData.bill_info) {
                if (feeInfo == null) {
                    continue;
                }
                ret = NumberUtils.add(ret, NumberUtils.toDouble(feeInfo.fee_value));
            }
        }
        return ret;
    }

}
