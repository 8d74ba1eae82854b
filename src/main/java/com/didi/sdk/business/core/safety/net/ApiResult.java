/*
 * The safety kit's answer envelope: the error number and message of the app's backend, and the
 * data.
 */
package com.didi.sdk.business.core.safety.net;

import com.google.gson.annotations.SerializedName;

public class ApiResult<T> {
    @SerializedName("errno")
    public Integer errno;
    @SerializedName("errmsg")
    public String errmsg;
    @SerializedName("data")
    public T data;
}
