package com.sdk.poibase.model.commute;

import com.sdk.poibase.model.HttpResultBase;

/**
 * The answer to reading or updating the commute settings.
 */
public class CommuteResult extends HttpResultBase {
    @com.google.gson.annotations.SerializedName("commute_info")
    public CommuteInfo commuteInfo;
}
