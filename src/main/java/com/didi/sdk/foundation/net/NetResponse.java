/*
 * The HTTP client kit: a server answer whose payload sits under "data", after the common head.
 */
package com.didi.sdk.foundation.net;

import com.google.gson.annotations.SerializedName;

public class NetResponse<T> extends BaseNetResponse {
    @SerializedName("data")
    public T data;
}
