/*
 * Gson model of the running order's ids, nested as the data of NRunningOrderResponse.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.google.gson.annotations.SerializedName;

public class RunningOrderData {

    /**
     * 订单 id
     */
    @SerializedName("oid")
    public String oid;
    /**
     * 拼车行程 id
     */
    @SerializedName("travel_id")
    public String travelId;

}
