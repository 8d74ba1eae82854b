package com.didi.sdk.business.core.sfc.chooseorder.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One operation of a travel's more-operations menu: what it does, its text and its icon. */
public class MoreMenu implements Serializable {
    @SerializedName("action_type")
    public String actionType;
    @SerializedName("text")
    public String text;
    @SerializedName("icon")
    public String icon;
}
