/*
 * Gson model for the update-check response: the base response fields plus a data object with the
 * version, the texts for the update dialog, a force flag and the package link.
 */
package com.peltelin.driver.other.upgrade;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

public class NAppUpdateResponse extends BaseNetResponse {

    @SerializedName("data")
    public UpdateData mData;

    /**
     * An inner class, so it exists only as part of a response, created when Gson fills mData.
     */
    public class UpdateData {
        //版本号
        @SerializedName("version")
        public String mVersion;
        //更新标题
        @SerializedName("update_title")
        public String mUpdateTitle;
        //更新文案
        @SerializedName("update_msg")
        public String mUpdateMsg;
        //更新按钮的文案
        @SerializedName("update_btn")
        public String mUpdateBtn;
        //忽略升级按钮的文案
        @SerializedName("ignore_btn")
        public String mIgnoreBtn;
        //是否强制升级下载
        @SerializedName("is_force")
        public int mIsForce;
        //安装包链接
        @SerializedName("update_url")
        public String mUpdateurl;
    }
}
