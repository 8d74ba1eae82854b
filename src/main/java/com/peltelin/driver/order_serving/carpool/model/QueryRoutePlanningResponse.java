package com.peltelin.driver.order_serving.carpool.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The server's planned route of a carpool trip: its stops in driving order.
 */
public class QueryRoutePlanningResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data implements Serializable {
        @SerializedName("route_list")
        public List<NRoutePlanData> routeList;
    }
}
