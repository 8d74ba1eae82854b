package com.sdk.poibase.model.commute;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The user's commute settings: the times of the trips to work and home, and whether reminders are pushed (1). */
public class CommuteInfo implements Serializable {
    @SerializedName("to_work_time")
    public String toWorkTime;
    @SerializedName("to_home_time")
    public String toHomeTime;
    @SerializedName("commute_push_switch")
    public int isTripMessageTipsOpen;
}
