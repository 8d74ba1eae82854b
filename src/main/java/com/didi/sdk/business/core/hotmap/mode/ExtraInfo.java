package com.didi.sdk.business.core.hotmap.mode;

import com.google.gson.annotations.SerializedName;

/** A feature line of a recommended place: text, highlighted value and its suffix, and a bubble explaining it. */
public class ExtraInfo {
    @SerializedName("text")
    public String text;
    @SerializedName("highlight_text")
    public String highlightText;
    @SerializedName("highlight_suffix")
    public String highlightSuffix;
    @SerializedName("text_color")
    public String textColor;
    @SerializedName("bubble_text")
    public String bubbleText;
    @SerializedName("icon_url")
    public String iconUrl;
}
