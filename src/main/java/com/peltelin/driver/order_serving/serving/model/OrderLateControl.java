package com.peltelin.driver.order_serving.serving.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An order's lateness control ("late_control_info"), as the serving order carries it: times in
 * seconds (now, the driver's arrival, the passenger's late time) and the passenger's late and
 * not-late texts.
 */
public class OrderLateControl implements Serializable {
    @SerializedName("current_time")
    public int currentTime;

    @SerializedName("d_arrived_time")
    public int dArrivedTime;

    @SerializedName("p_late_time")
    public int pLateTime;

    /** The driver's late time at the departure. */
    @SerializedName("d_late_time")
    public int dLateTime;

    /** The driver's texts at the departure: not late yet, late. */
    @SerializedName("d_no_late_text")
    public LateText dNoLateText;

    @SerializedName("d_late_text")
    public LateText dLateText;

    @SerializedName("psg_no_late_text")
    public LateText psgNoLateText;

    @SerializedName("psg_late_text")
    public LateText psgLateText;

    /** A lateness text: the time hint the map's waiting bubble shows. */
    public static class LateText implements Serializable {
        /** What the passenger card shows. */
        @SerializedName("message")
        public String message;

        @SerializedName("time_hint")
        public String timeHint;
    }

    @Override
    public String toString() {
        return "OrderLateControl{current " + currentTime + ", arrived " + dArrivedTime + ", late " + pLateTime + "}";
    }
}
