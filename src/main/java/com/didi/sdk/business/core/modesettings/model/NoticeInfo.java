package com.didi.sdk.business.core.modesettings.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The notice bar above the settings: its text, colours and icon. */
public class NoticeInfo implements Serializable {
    @SerializedName("text")
    public String text;
    @SerializedName("text_color")
    public String textColor;
    @SerializedName("background_color")
    public String backgroundColor;
    @SerializedName("icon")
    public String icon;
}
