package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The server's answer to the driver's arrival: the order's late-arrival control (JSON names are this project's own). */
public class NOrderArrivedResponse extends BaseNetResponse {

    @SerializedName("data")
    public Data data;

    public static class Data implements Serializable {
        @SerializedName("late_control")
        public OrderLateControl lateControl;
    }
}
