package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The home ads answer: the home banner's items. */
public class HomeAdResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        @SerializedName("home_banner")
        public ArrayList<HomeBannerResponse.BannerItem> homeBanner;
    }
}
