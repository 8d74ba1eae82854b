package com.didi.sdk.business.core.hotmap.mode;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A reward place: its name and distance, where to navigate to, its features, tags and labels. */
public class RewardRecommend {
    @SerializedName("recommend_id")
    public String recommendId;
    @SerializedName("title")
    public String title;
    @SerializedName("distance_desc")
    public String distanceDesc;
    @SerializedName("nav_name")
    public String navName;
    @SerializedName("nav_url")
    public String navUrl;
    @SerializedName("extra_info")
    public List<ExtraInfo> extraInfo;
    @SerializedName("tags")
    public List<RecommendTag> tags;
    @SerializedName("labels")
    public List<RecommendLabel> labels;
}
