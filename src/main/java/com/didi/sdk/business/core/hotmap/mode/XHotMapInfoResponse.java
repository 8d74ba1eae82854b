package com.didi.sdk.business.core.hotmap.mode;

import com.google.gson.annotations.SerializedName;

/** The hot map's answer (dHeatMap/index): the hot map around the driver. */
public class XHotMapInfoResponse {
    @SerializedName("data")
    public XHotMapInfo xHotMapInfo;

    /** The hot map's data. */
    public static class XHotMapInfo {
    }
}
