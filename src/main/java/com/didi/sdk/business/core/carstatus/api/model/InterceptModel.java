// The business kit's car status intercept model: what the server sends when it stops an action
// (going online, arriving, publishing a trip), parsed by Gson.
package com.didi.sdk.business.core.carstatus.api.model;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InterceptModel implements Serializable {

    /** 1-3 a dialog, 4 a page to open, 5 a face check, 7 a recording notice. */
    @SerializedName("type")
    public int type;
    @SerializedName("state")
    public int state;
    @SerializedName("dialog_info")
    public DialogServiceProvider.DialogInfo dialogInfo;
    @SerializedName("other_data")
    public OtherData otherData;

    public static class OtherData implements Serializable {
        @SerializedName("interrupt_url")
        public String interruptUrl;
        @SerializedName("biz_code")
        public int bizCode;
        @SerializedName("face_session")
        public String faceSession;
    }
}
