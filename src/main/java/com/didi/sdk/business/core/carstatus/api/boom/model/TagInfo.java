package com.didi.sdk.business.core.carstatus.api.boom.model;

import android.text.TextUtils;

import com.didi.sdk.tools.widgets.tag.ITag;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A tag of an order-boom privilege card, shown in a tag flow layout. */
public class TagInfo implements ITag, Serializable {

    @SerializedName("text")
    public String text;
    @SerializedName("text_color")
    public String textColor;
    @SerializedName("icon")
    public String icon;
    @SerializedName("background_color")
    public String backgroundColor;
    @SerializedName("background_color_start")
    public String backgroundColorStart;
    @SerializedName("background_color_end")
    public String backgroundColorEnd;

    @Override
    public String optText() {
        return text;
    }

    @Override
    public String optTextColor() {
        return textColor;
    }

    @Override
    public String optIconUrl() {
        return icon;
    }

    /** A gradient when both ends are given, else the plain colour, else null. */
    @Override
    public String[] optBackgroundColors() {
        if (!TextUtils.isEmpty(backgroundColorStart) && !TextUtils.isEmpty(backgroundColorEnd)) {
            return new String[]{backgroundColorStart, backgroundColorEnd};
        }
        return TextUtils.isEmpty(backgroundColor) ? null : new String[]{backgroundColor};
    }
}
