package com.didi.sdk.business.core.hotmap.mode;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The hot map's recommendation answer (dHeatMapRecommend): the places recommended near the driver. */
public class RecommendListResponse extends BaseNetResponse {
    @SerializedName("data")
    public RecommendInfo data;

    public RecommendInfo getRecommendInfo() {
        return data;
    }

    /** The panel's broadcast, title and recommended places, and its reward places. */
    public static class RecommendInfo {
        @SerializedName("broadcast")
        public BannerInfo broadcast;
        @SerializedName("title")
        public String title;
        @SerializedName("list")
        public List<RecommendItem> list;
        @SerializedName("reward_title_icon")
        public String rewardTitleIcon;
        @SerializedName("reward_list")
        public List<RewardRecommend> rewardList;
    }

    /** One recommended place: its name, distance, position, tag and labels. */
    public static class RecommendItem {
        @SerializedName("title")
        public String title;
        @SerializedName("distance")
        public String distance;
        @SerializedName("lat")
        public double latitude;
        @SerializedName("lng")
        public double longitude;
        @SerializedName("tag")
        public Tag tag;
        @SerializedName("labels")
        public List<RecommendLabel> labels;
    }

    /** A recommended place's tag: icon, texts and colours, and an optional guide link. */
    public static class Tag {
        @SerializedName("start_color")
        public String startColor;
        @SerializedName("icon")
        public String icon;
        @SerializedName("text")
        public String text;
        @SerializedName("text_color")
        public String textColor;
        @SerializedName("highlight_text")
        public String highlightText;
        @SerializedName("highlight_text_color")
        public String highlightTextColor;
        @SerializedName("link")
        public String link;
        @SerializedName("guide_icon")
        public String guideIcon;
    }
}
