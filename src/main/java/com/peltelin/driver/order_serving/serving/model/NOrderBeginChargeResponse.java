package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's answer to the start of charging: a page to open instead when charging is held
 * back, and the order's recording settings.
 */
public class NOrderBeginChargeResponse extends BaseNetResponse implements Serializable {

    @SerializedName("data")
    public Data data;

    public static class Data implements Serializable {
        @SerializedName("intercept_url")
        public String intercept_url;

        @SerializedName("record_info")
        public RecordInfo recordInfo;
    }
}
