package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** The running dispatch answer (dGetRunningDispatchs): the id of the dispatch task under way. */
public class HomeDispatchGetRunningResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        @SerializedName("dispatch_id")
        public String dispatchId;
    }
}
