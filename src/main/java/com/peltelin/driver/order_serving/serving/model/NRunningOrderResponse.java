/*
 * Network response whose data part holds the running order's order id and carpool travel id.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

public class NRunningOrderResponse extends BaseNetResponse {
    @SerializedName("data")
    public RunningOrderData mData;
}
