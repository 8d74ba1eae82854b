package com.didi.sdk.business.core.modesettings.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** What the server applied after a save: the destination set, with the text spoken for it. */
public class RealItems implements Serializable {
    @SerializedName("real_dest")
    public RealDest realDest;

    public static class RealDest implements Serializable {
        @SerializedName("tts")
        public String tts;
        @SerializedName("dest_set_box_data")
        public DestSetBoxData destSetBoxData;
    }

    public static class DestSetBoxData implements Serializable {
        @SerializedName("addr_info")
        public AddrInfo addrInfo;
    }

    public static class AddrInfo implements Serializable {
        @SerializedName("value")
        public String value;
    }
}
