package com.didi.sdk.business.core.home.model;

import com.didi.sdk.business.core.assistantwindow.api.model.OrderBoomConf;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** The order-boom ranges answer (dGetBoomRangeList): the ranges and how long before each the window lights up. */
public class HomeBoomRangeResponse extends BaseNetResponse {
    @SerializedName("data")
    public OrderBoomConf data;
}
