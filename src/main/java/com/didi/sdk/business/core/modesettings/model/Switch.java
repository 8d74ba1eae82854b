package com.didi.sdk.business.core.modesettings.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One switch of the listen-mode settings as the server sends it: its key and value (1 open, 0
 * closed), its texts, and the page or tips that go with it.
 */
public class Switch implements Serializable {
    @SerializedName("button_key")
    public String buttonKey;
    @SerializedName("button_value")
    public int buttonValue;
    @SerializedName("button_title")
    public String buttonTitle;
    @SerializedName("button_tag")
    public String buttonTag;
    @SerializedName("button_desc")
    public String buttonDesc;
    @SerializedName("recommend_icon")
    public String recommendIconUrl;
    @SerializedName("tips_info")
    public TipsInfo tipsInfo;
    @SerializedName("box_info")
    public BoxInfo boxInfo;
    /** 0: the driver may not change it (the disable toast tells why). */
    @SerializedName("enable")
    public int enable = 1;
    @SerializedName("disable_toast")
    public String disableToastText;
    @SerializedName("on_tts")
    public String onTtsText;
    @SerializedName("off_tts")
    public String offTtsText;

    public boolean isOpen() {
        return buttonValue == 1;
    }

    public boolean isEnabled() {
        return enable == 1;
    }

    /** A switch the driver can see: it has a key. */
    public boolean isValid() {
        return buttonKey != null && !buttonKey.isEmpty();
    }

    /** A page opened when the switch takes the value {@code opportunity}; an intercepting page decides the change. */
    public static class BoxInfo implements Serializable {
        @SerializedName("url")
        public String url;
        @SerializedName("opportunity")
        public int opportunity;
        @SerializedName("is_intercept")
        public boolean isIntercept;
    }
}
