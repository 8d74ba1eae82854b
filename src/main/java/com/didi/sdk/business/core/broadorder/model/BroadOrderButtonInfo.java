package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.google.gson.annotations.SerializedName;

/** A button of a strive or refuse result dialog, with the countdown the server gives it. */
public class BroadOrderButtonInfo extends DialogServiceProvider.DialogInfo.DialogButtonInfo {

    @SerializedName("time_count")
    public int timeCountInSeconds;
}
