/*
 * The widgets kit's tag record: a tag as the server sends it.
 */
package com.didi.sdk.tools.widgets.tag;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TagEntity implements TagModel, Serializable {

    @SerializedName("icon")
    public String icon;

    @SerializedName("text")
    public String text;

    @SerializedName("text_color")
    public String textColor;

    @SerializedName("highlight_text_color")
    public String highlightTextColor;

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

    @Override
    public String optHighlightTextColor() {
        return highlightTextColor;
    }

    @Override
    public String[] optBackgroundColors() {
        if (!TextUtils.isEmpty(backgroundColorStart) && !TextUtils.isEmpty(backgroundColorEnd)) {
            return new String[]{backgroundColorStart, backgroundColorEnd};
        }
        return TextUtils.isEmpty(backgroundColor) ? null : new String[]{backgroundColor};
    }
}
