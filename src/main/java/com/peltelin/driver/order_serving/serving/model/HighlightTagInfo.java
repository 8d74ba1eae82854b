/*
 * Gson model of a highlighted tag. Its TagModel getters hand the tag widget the icon, the text,
 * the text colour, a highlight colour and the background colours exactly as parsed, and
 * optBackgroundColors is the only one that picks between fields.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.tools.widgets.tag.TagModel;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.util.StringUtils;

public class HighlightTagInfo implements TagModel {

    @SerializedName("tag_icon_url")
    public String iconUrl;

    @SerializedName("text_color")
    public String textColor;

    @SerializedName("text")
    public String text;

    @SerializedName("highlight_text_color")
    public String highlightTextColor;

    @SerializedName("background_color")
    public String backgroundColor;

    @SerializedName("background_color_start")
    public String backgroundColorStart;

    @SerializedName("background_color_end")
    public String backgroundColorEnd;

    /**
     * Each getter returns the parsed field unchanged, so a key missing from the JSON comes back as
     * null.
     */
    @Override
    public String optIconUrl() {
        return iconUrl;
    }

    @Override
    public String optText() {
        return text;
    }

    @Override
    public String optTextColor() {
        return textColor;
    }

    @Override
    public String optHighlightTextColor() {
        return highlightTextColor;
    }

    @Override
    public String[] optBackgroundColors() {
        // A gradient needs both ends set, and then a two-element array is returned. If either end
        // is empty, the single background_color is used instead, so a start with no end gives a
        // one-element array holding background_color. With nothing set the result is null.
        if (!StringUtils.isEmpty(this.backgroundColorStart) && !StringUtils.isEmpty(this.backgroundColorEnd)) {
            return new String[]{this.backgroundColorStart, this.backgroundColorEnd};
        } else if (!StringUtils.isEmpty(this.backgroundColor)) {
            return new String[]{this.backgroundColor};
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        // Debug text of the parsed fields under the label TagInfo; highlightTextColor is not part
        // of it.
        return "TagInfo{" +
                "iconUrl='" + iconUrl + '\'' +
                ", text='" + text + '\'' +
                ", textColor='" + textColor + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", backgroundColorStart='" + backgroundColorStart + '\'' +
                ", backgroundColorEnd='" + backgroundColorEnd + '\'' +
                '}';
    }
}
