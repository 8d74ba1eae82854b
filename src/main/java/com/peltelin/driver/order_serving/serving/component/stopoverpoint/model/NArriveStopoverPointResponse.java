package com.peltelin.driver.order_serving.serving.component.stopoverpoint.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.order_serving.serving.model.StopoverPoint;

import java.io.Serializable;
import java.util.List;

/**
 * The server's answer to an arrival at a stopover point: the text to speak and the order's stopover
 * points now (JSON names are this project's own).
 */
public class NArriveStopoverPointResponse extends BaseNetResponse {

    @SerializedName("data")
    public Data data;

    public static class Data implements Serializable {
        @SerializedName("text")
        public String text;

        @SerializedName("stopover_points")
        public List<StopoverPoint> stopoverPoints;
    }
}
