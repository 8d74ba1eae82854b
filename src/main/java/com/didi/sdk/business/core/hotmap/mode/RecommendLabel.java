package com.didi.sdk.business.core.hotmap.mode;

import com.google.gson.annotations.SerializedName;

/** A label under a recommended place: its text and colours. */
public class RecommendLabel {
    @SerializedName("text")
    public String text;
    @SerializedName("text_color")
    public String textColor;
    @SerializedName("bg_color")
    public String bgColor;
}
