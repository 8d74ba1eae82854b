package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** The listen-order guide answer (dGetActivityInfo): the assistant card's title and text. */
public class HomeListenAssistant extends BaseNetResponse {
    public Data data;

    public static class Data {
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
    }

    /** A driver feature's switch as the update sends it. */
    public static class ButtonStatusInfo {
        @SerializedName("status")
        public Integer status;
    }
}
