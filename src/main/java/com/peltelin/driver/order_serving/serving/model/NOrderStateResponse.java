package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's answer to an order status check: whether the order is still legal (0 no, 1 yes) and
 * its status (JSON names are this project's own).
 */
public class NOrderStateResponse extends BaseNetResponse {

    @SerializedName("data")
    public Data mData;

    public static class Data implements Serializable {
        @SerializedName("is_legal")
        public int mIsLegal;

        @SerializedName("order_status")
        public int mOrderStatus;
    }
}
