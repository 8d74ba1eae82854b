/*
 * Holds a line id and a status. Gson can map them through the SerializedName keys, or parse can
 * build them from an org.json object that uses the same keys.
 */
package com.didi.nav.sdk.driver.data.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class IllegalStopOutParkLineStatusData {

    @SerializedName("line_id")
    public int mLineId;
    @SerializedName("status")
    public int mStatus;

    /**
     * Null input returns null; a key that is missing or not numeric becomes 0 through optInt, so 0
     * cannot be told apart from an absent value.
     */
    public static IllegalStopOutParkLineStatusData parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        IllegalStopOutParkLineStatusData data = new IllegalStopOutParkLineStatusData();
        data.mLineId = jsonObject.optInt("line_id");
        data.mStatus = jsonObject.optInt("status");
        return data;
    }

    @Override
    public String toString() {
        return "IllegalStopOutParkLineStatusData{" +
                "mLineId=" + mLineId +
                ", mStatus=" + mStatus +
                '}';
    }
}
