package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** The server's answer to an order card request (errno, errmsg) and the card's order. */
public class NOrderCardResponse extends BaseNetResponse {

    /** The card's order. */
    @SerializedName("data")
    public BroadOrder data;
}
