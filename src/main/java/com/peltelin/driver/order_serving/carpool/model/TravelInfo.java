package com.peltelin.driver.order_serving.carpool.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A carpool trip as the serving order carries it: its id and status (a missing status is null).
 */
public class TravelInfo implements Serializable {
    @SerializedName("travel_id")
    public String travelId;

    @SerializedName("travel_status")
    public Integer travelStatus;

    public String getTravelId() {
        return travelId;
    }

    public Integer getTravelStatus() {
        return travelStatus;
    }
}
