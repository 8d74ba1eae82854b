package com.didi.sdk.business.core.broadorder.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import java.io.Serializable;

/** The push that a broadcast order was cancelled by the passenger. */
public class BroadOrderResultCancelled implements Serializable {

    @SerializedName("oid")
    public String mOrderId;
    @SerializedName("reason")
    public String reason;
    @SerializedName("tts")
    public String tts;

    /** Null when the push holds nothing. */
    public static BroadOrderResultCancelled parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json.toString(), BroadOrderResultCancelled.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** The cancellation as a strive result (ORDER_CANCEL) for the strive result handling. */
    public static BroadOrderStriveResult convertStriveResult(BroadOrderResultCancelled cancelled) {
        BroadOrderStriveResult result = new BroadOrderStriveResult(cancelled == null ? null : cancelled.mOrderId);
        if (cancelled != null) {
            result.reason = cancelled.reason;
            result.tts = TextUtils.isEmpty(cancelled.tts) ? null : cancelled.tts;
        }
        return result;
    }

    public String getOrderID() {
        return mOrderId;
    }

    @Override
    public String toString() {
        return "BroadOrderResultCancelled{oid=" + mOrderId + ", reason=" + reason + "}";
    }
}
