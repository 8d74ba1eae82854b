/*
 * Gson model for a banner reply whose data is a single BannerItem; AdResponse.Data reuses
 * BannerItem for each element of its popup list. Several Java names differ from their JSON keys,
 * such as image into pic_url and link into to_page_link.
 */
package com.peltelin.driver.splash.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页Banner图响应
 */
public class BannerResponse extends BaseNetResponse {

    @SerializedName("data")
    public BannerItem mData;


    public static class BannerItem {
        @SerializedName("activity_id")
        public String id;

        @SerializedName("type")
        public String type;

        @SerializedName("image")
        public String pic_url;

        @SerializedName("title")
        public String title;

        @SerializedName("content")
        public String content;

        @SerializedName("link")
        public String to_page_link;

        @SerializedName("click_tracks")
        public ArrayList<String> clickTracks;

        @SerializedName("imp_tracks")
        public ArrayList<String> impTracks;

        @SerializedName("close_tracks")
        public ArrayList<String> closeTracks;

        /**
         * Gson fills an Object-valued map with the JSON's own types, so numbers arrive as Double
         * and nested objects as maps.
         */
        @SerializedName("log_data")
        public HashMap<String, Object> logData;

        @SerializedName("zx_act_main_part")
        public String zxActMainPart;

        @SerializedName("popup_h5")
        public String displayH5Url;

        /**
         * H5显示比例
         */
        @SerializedName("h5_display_ratio")
        public float h5DisplayRatio;

    }


}
