/*
 * Gson-mapped pair of strings holding a park line status and out-of-park region data, both kept as
 * plain strings rather than nested objects.
 */
package com.didi.nav.sdk.driver.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 出停车线
 *
 */
public class IllegalStopOutParkLineData {

    @SerializedName("park_line_status")
    public String mParkLineStatus;

    @SerializedName("out_park_region_data")
    public String mParkRegionData;

    @Override
    public String toString() {
        return "IllegalStopOutParkLineData{" +
                "mParkLineStatus=" + mParkLineStatus +
                ", mParkRegionData='" + mParkRegionData + '\'' +
                '}';
    }

}
