package com.didi.sdk.business.core.hotmap.mode;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The hot map's broadcast: its title (marked parts highlighted), icon and background colours. */
public class BannerInfo {
    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;
    @SerializedName("colors")
    public List<String> colors;
}
