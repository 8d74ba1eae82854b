package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.ArrayList;

/** The home popups answer (dIndexPopup/index): the popups, and the banner item type of the home banner. */
public class HomeBannerResponse extends BaseNetResponse {
    public ArrayList<Data> data;

    /** A popup. */
    public static class Data {
    }

    /** An item of the home banner. */
    public static class BannerItem {
    }
}
