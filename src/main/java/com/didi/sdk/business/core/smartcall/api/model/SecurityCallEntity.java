package com.didi.sdk.business.core.smartcall.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A security call (push 990005): the call, its order, what the calling view shows and the prompts it
 * plays. The call and order ids are also read as callId, callType and orderId.
 */
public class SecurityCallEntity implements Serializable {

    @SerializedName("phone_id")
    public String phoneId;
    @SerializedName("phone_type")
    public Integer phoneType;
    @SerializedName("oid")
    public String oid;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    /** Sound type of the prompts. */
    @SerializedName("type")
    public Integer type;
    @SerializedName("voice_key")
    public String voiceKey;
    @SerializedName("middle_voice")
    public String middleVoice;
    @SerializedName("hang_off_voice")
    public String hangOffVoice;
    @SerializedName("audio_url")
    public String audioUrl;

    public String getCallId() {
        return phoneId;
    }

    public Integer getCallType() {
        return phoneType;
    }

    public String getOrderId() {
        return oid;
    }
}
