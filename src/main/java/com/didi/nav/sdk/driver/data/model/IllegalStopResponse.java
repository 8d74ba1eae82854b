/*
 * Gson-mapped response carrying an error number and message, a search id, and the in-park-line and
 * out-park-line data, both as strings.
 */
package com.didi.nav.sdk.driver.data.model;

import com.google.gson.annotations.SerializedName;

public class IllegalStopResponse {

    @SerializedName("errno")
    public int mErrno;
    @SerializedName("errmsg")
    public String mErrMsg;

    @SerializedName("search_id")
    public String mSearchId;

    /**
     * Typed as String, so any structured line data it holds has to be parsed separately from this
     * object.
     */
    @SerializedName("in_park_line")
    public String mInParkLine;
    @SerializedName("out_park_line")
    public String mOutParkLine;

    @Override
    public String toString() {
        return "IllegalStopResponse{" +
                "mErrno=" + mErrno +
                ", mErrMsg='" + mErrMsg + '\'' +
                ", mSearchId='" + mSearchId + '\'' +
                ", mInParkLine=" + mInParkLine +
                ", mOutParkLine=" + mOutParkLine +
                '}';
    }
}
