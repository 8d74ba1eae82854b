/*
 * Gson-mapped response that adds a data object holding an openid string to the shared response
 * fields.
 */
package com.kf.universal.auth.api.verify.bean;

import com.google.gson.annotations.SerializedName;

public class UnionIdBean extends BaseResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("openid")
        public String openid;
    }

}
