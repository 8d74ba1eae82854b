/*
 * Gson model for the ad endpoint's reply, where Data holds one list per resource key. The
 * start-page list maps to splash entries and the popup list to banner items, and a key missing
 * from the reply leaves its field null.
 */
package com.peltelin.driver.splash.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AdResponse extends BaseNetResponse implements Serializable {

    @SerializedName("data")
    public Data data;

    public static class Data implements Serializable {
        @SerializedName("d_swan_startpage")
        public ArrayList<SplashResponse.Entity> splash;
        // 首页Banner
        @SerializedName("d_swan_popup")
        public ArrayList<BannerResponse.BannerItem> homeBanner;

        @Override
        public String toString() {
            return "Data{" +
                    "splash=" + splash +
                    ", homeBanner=" + homeBanner +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "AdResponse{" +
                "data=" + data +
                '}';
    }
}
