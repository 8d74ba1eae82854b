/*
 * Gson model of an order tag that supplies icon, text, text colour and background to the tag
 * widget through TagModel. It also carries a border colour, a background picture URL and a display
 * duration. The duration defaults to FREE_COMMISSION_SHOW_DURATION because Gson builds the object
 * through its implicit constructor, so the initializer value stays when expire_time is absent.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.tools.widgets.tag.TagModel;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.util.StringUtils;

import java.io.Serializable;

public class TagInfo implements TagModel, Serializable {

    /**
     * Read from the key icon, where HighlightTagInfo uses tag_icon_url; optIconUrl returns it.
     */
    @SerializedName("icon")
    public String icon;

    @SerializedName("text")
    public String text;

    @SerializedName("text_color")
    public String textColor;

    @SerializedName("background_color")
    public String backgroundColor;

    @SerializedName("border_color")
    public String borderColor;

    @SerializedName("background_color_start")
    public String backgroundColorStart;

    /**
     * Used only together with background_color_start; either one alone falls back to
     * background_color.
     */
    @SerializedName("background_color_end")
    public String backgroundColorEnd;

    /**
     * 背景图地址
     */
    @SerializedName("backgroud_pic_url")
    public String backgroundPicUrl;

    /**
     * 展示时长，默认 10000
     */
    @SerializedName("expire_time")
    public int expireTime = FREE_COMMISSION_SHOW_DURATION;

    @Override
    public String[] optBackgroundColors() {
        // Example: start and end both set gives a two-colour gradient array. With end empty and
        // backgroundColor set, a one-element array is returned. With all three empty the result is
        // null.
        if (!StringUtils.isEmpty(this.backgroundColorStart) && !StringUtils.isEmpty(this.backgroundColorEnd)) {
            return new String[]{this.backgroundColorStart, this.backgroundColorEnd};
        } else if (!StringUtils.isEmpty(this.backgroundColor)) {
            return new String[]{this.backgroundColor};
        } else {
            return null;
        }
    }

    /**
     * These getters return the parsed fields unchanged, so missing keys come back as null.
     */
    @Override
    public String optIconUrl() {
        return icon;
    }

    @Override
    public String optText() {
        return text;
    }

    @Override
    public String optTextColor() {
        return textColor;
    }

    /**
     * 免佣标签 默认显示时长
     */
    public static final int FREE_COMMISSION_SHOW_DURATION = 10000;

}
