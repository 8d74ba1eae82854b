package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** The server's answer to an order detail request: the order (JSON name is this project's own). */
public class OrderDetailResponse extends BaseNetResponse {

    @SerializedName("data")
    public NOrderInfo mCurOrder;
}
