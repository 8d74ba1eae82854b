package com.didi.sdk.business.core.sfc.pre.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** The answer to a travel's route query: the route dialog to show. */
public class SFCQueryRouteResponse extends BaseNetResponse {
    @SerializedName("route_dialog")
    public SFCRouteDialogModel routeDialog;
}
