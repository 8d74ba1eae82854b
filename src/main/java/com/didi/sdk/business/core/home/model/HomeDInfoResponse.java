package com.didi.sdk.business.core.home.model;

import android.text.TextUtils;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The driver's info answer (dInfo/index) that the side bar shows: the driver, the tools and the banners. */
public class HomeDInfoResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        @SerializedName("driver_info")
        public DriverInfo mDriverInfo;
        @SerializedName("tools")
        public List<ToolInfo> mTools;
        @SerializedName("banner_info")
        public BannerInfo bannerInfo;

        /** Data that names a driver. */
        public boolean isValid() {
            return mDriverInfo != null && !TextUtils.isEmpty(mDriverInfo.mName);
        }
    }

    public static class DriverInfo {
        @SerializedName("name")
        public String mName;
        @SerializedName("modify_driver_info_url")
        public String mModifyDriverInfoUrl;
        @SerializedName("driver_phone")
        public String mDriverPhone;
    }

    /** A tool as the side bar's list shows it. */
    public static class DriverTool {
        @SerializedName("tool_icon_url")
        public String mToolIconUrl = "";
        @SerializedName("tool_name")
        public String mToolName;
        @SerializedName("tips_text")
        public String tipsText;
        @SerializedName("tips_text_color")
        public String tipsTextColor;
        @SerializedName("tips_bg_start_color")
        public String tipsBgStartColor;
        @SerializedName("tips_bg_end_color")
        public String tipsBgEndColor;
        @SerializedName("tips_bg_stroke_color")
        public String tipsBgStrokeColor;
    }

    /** A tool with what its tap opens. */
    public static class ToolInfo extends DriverTool {
        @SerializedName("tool_type")
        public String mToolType;
        @SerializedName("tool_url")
        public String mToolUrl;
        @SerializedName("tool_h5_name")
        public String mToolH5Name;
    }

    /** A banner (its picture, link and reports); the side bar's banner block holds its items. */
    public static class BannerInfo {
        @SerializedName("items")
        public List<BannerItem> items;
        @SerializedName("icon")
        public String icon;
        @SerializedName("url")
        public String url;
        @SerializedName("log_data")
        public String logData;
        @SerializedName("click_tracks")
        public List<String> clickTracks;
    }

    public static class BannerItem extends BannerInfo {
        @SerializedName("imp_tracks")
        public List<String> impTracks;
    }
}
