package com.didi.sdk.business.core.modesettings.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The good-order settings: their switches and the card that tells of them. */
public class GoodOrderInfo implements Serializable {
    @SerializedName("switches")
    public List<Switch> switches;
    @SerializedName("card_info")
    public CardInfo cardInfo;

    /** The good-order card: title icon, subtitle, advantage line and the button to its details. */
    public static class CardInfo implements Serializable {
        @SerializedName("title_icon_url")
        public String titleIconUrl;
        @SerializedName("sub_title")
        public String subTitle;
        @SerializedName("advantage_icon_url")
        public String advantageIconUrl;
        @SerializedName("advantage_title")
        public String advantageTitle;
        @SerializedName("btn_text")
        public String btnText;
        @SerializedName("jump_url")
        public String jumpUrl;
    }
}
