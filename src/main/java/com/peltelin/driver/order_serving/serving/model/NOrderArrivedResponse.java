package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;
import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to the driver's arrival: the order's late-arrival control (JSON names are this
 * project's own); a refused arrival's data is the intercept the server stops it with.
 */
public class NOrderArrivedResponse extends BaseNetResponse {

    @SerializedName("data")
    public Data data;

    public static class Data extends InterceptModel {
        @SerializedName("late_control")
        public OrderLateControl lateControl;
    }
}
