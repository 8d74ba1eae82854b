package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The server's answer to refusing a broadcast order; oid is the order it was for. */
public class BroadOrderRefuseResponse implements Serializable {

    @SerializedName("errno")
    public int errno;
    @SerializedName("errmsg")
    public String errmsg;
    @SerializedName("oid")
    public String oid;
    @SerializedName("data")
    public Data data;

    /** What the refuse dialog shows and says. */
    public static class Data implements Serializable {
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("tts")
        public String tts;
        @SerializedName("buttons")
        public List<BroadOrderButtonInfo> buttons;
        @SerializedName("pic_url")
        public String picUrl;
        @SerializedName("page_show_event")
        public DialogServiceProvider.DialogInfo.TrackEvent pageShowEvent;
    }
}
