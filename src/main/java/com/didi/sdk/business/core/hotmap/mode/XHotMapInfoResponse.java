package com.didi.sdk.business.core.hotmap.mode;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The hot map's answer (dHeatMap/index): the hot map around the driver. */
public class XHotMapInfoResponse {
    @SerializedName("data")
    public XHotMapInfo xHotMapInfo;

    /** The hot map's data: the hot place it sends the driver to. */
    public static class XHotMapInfo {
        @SerializedName("disp_center")
        public DispCenter dispCenter;
    }

    /** The hot place to drive to: its name and position, distance, tip, features, tags and labels. */
    public static class DispCenter {
        @SerializedName("name")
        public String name;
        @SerializedName("lat")
        public double lat;
        @SerializedName("lng")
        public double lng;
        @SerializedName("recommend_label_url")
        public String recommendLabelUrl;
        @SerializedName("ext_tile")
        public String extTile;
        @SerializedName("dist_desc")
        public String distDesc;
        @SerializedName("ext_infos")
        public List<ExtraInfo> extInfos;
        @SerializedName("recommend_tags")
        public List<RecommendTag> recommendTags;
        @SerializedName("recommend_labels")
        public List<RecommendLabel> recommendLabels;
    }
}
