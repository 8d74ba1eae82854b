package com.peltelin.driver.order_serving.carpool.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One stop of a carpool trip's planned route; the plan is accepted when its first stop's order is
 * one the driver holds.
 */
public class NRoutePlanData implements Serializable {
    @SerializedName("oid")
    public String oid;
}
