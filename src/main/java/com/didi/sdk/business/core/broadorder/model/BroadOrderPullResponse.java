package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** The pull's answer: the order to show, or (15100, 15101) the end-off that stops it, with its dialog. */
public class BroadOrderPullResponse extends BaseNetResponse {

    @SerializedName("order")
    public BroadOrder mBroadOrder;

    @SerializedName("end_off_scene")
    public String mEndOffScene;

    @SerializedName("intercept_page_info")
    public DialogServiceProvider.DialogInfo mInterceptPageInfo;
}
