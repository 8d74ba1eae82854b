package com.didi.sdk.business.core.sfc.pre.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** The answer to a route change: the text to show once it is changed. */
public class SFCChangeRouteResponse extends BaseNetResponse {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("toast_msg")
        private String toastMsg;

        public String getToastMsg() {
            return toastMsg;
        }
    }
}
