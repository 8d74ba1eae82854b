/*
 * Holds a section id, a status, start and end indexes, and start and end ratios. Gson can fill it
 * through the SerializedName keys, or parse can build it by hand from an org.json object; both
 * paths use the same key names.
 */
package com.didi.nav.sdk.driver.data.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class IllegalStopInParkLineData {

    @SerializedName("section_id")
    public int mSectionId;
    @SerializedName("status")
    public int mStatus;
    @SerializedName("start_index")
    public int mStartIndex;
    @SerializedName("end_index")
    public int mEndIndex;
    @SerializedName("start_ratio")
    public float mStartRatio;
    @SerializedName("end_ratio")
    public float mEndRatio;

    /**
     * Returns null for a null object. Otherwise each missing key falls back to the org.json
     * defaults, so absent ints become 0 and absent ratios become NaN.
     */
    public static IllegalStopInParkLineData parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        IllegalStopInParkLineData data = new IllegalStopInParkLineData();

        data.mSectionId = jsonObject.optInt("section_id");
        data.mStatus = jsonObject.optInt("status");
        data.mStartIndex = jsonObject.optInt("start_index");
        data.mEndIndex = jsonObject.optInt("end_index");
        // optDouble yields a double, which is narrowed here to float; a missing ratio is still NaN
        // after the cast, so comparisons against it are false.
        data.mStartRatio = (float) jsonObject.optDouble("start_ratio");
        data.mEndRatio = (float) jsonObject.optDouble("end_ratio");

        return data;
    }

    @Override
    public String toString() {
        return "IllegalStopInParkLineData{" +
                "mSectionId=" + mSectionId +
                ", mStatus=" + mStatus +
                ", mStartIndex=" + mStartIndex +
                ", mEndIndex=" + mEndIndex +
                ", mStartRatio=" + mStartRatio +
                ", mEndRatio=" + mEndRatio +
                '}';
    }
}
