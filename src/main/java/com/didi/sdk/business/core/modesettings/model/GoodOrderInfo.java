package com.didi.sdk.business.core.modesettings.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The good-order settings: their switches. */
public class GoodOrderInfo implements Serializable {
    @SerializedName("switches")
    public List<Switch> switches;
}
