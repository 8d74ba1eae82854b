/*
 * Gson-mapped network response for a cancellation, whose data object carries a toast string and a
 * play_txt text, each bound by its JSON key.
 */
package com.peltelin.driver.order_serving.serving.component.passengerinfo.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CancelInfoResponse extends BaseNetResponse implements Serializable {

    @SerializedName("data")
    public CancelInfoData data;

    public static class CancelInfoData {

        @SerializedName("toast")
        public String toast;
        @SerializedName("play_txt")
        public String playText;
    }
}
