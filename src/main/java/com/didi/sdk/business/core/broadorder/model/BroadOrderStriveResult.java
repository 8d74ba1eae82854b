package com.didi.sdk.business.core.broadorder.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The outcome of striving for (grabbing) a broadcast order: the server's reply to the strive or
 * status request, or the strive succeeded / failed push. The order id is also read as oid.
 */
public class BroadOrderStriveResult implements Serializable {

    @SerializedName("errno")
    public int errno;
    @SerializedName("errmsg")
    public String errmsg;
    @SerializedName("oid")
    public String mOrderId;
    @SerializedName("strive_type")
    public int striveType;
    @SerializedName("reason")
    public String reason;
    @SerializedName("title")
    public String title;
    @SerializedName("text")
    public String text;
    @SerializedName("tts")
    public String tts;
    @SerializedName("pk_failed_reason")
    public PkFailedReason pkFailedReason;
    /** Set from errno when parsed; a caller may set it itself. */
    public StriveOrderResultCode resultCode;

    public BroadOrderStriveResult() {
    }

    /** A result for an order that was cancelled (errno 15005). */
    public BroadOrderStriveResult(String orderId) {
        this.mOrderId = orderId;
        this.errno = 15005;
        this.resultCode = StriveOrderResultCode.ORDER_CANCEL;
    }

    /** Parses a reply; null when it is empty or not JSON. */
    public static BroadOrderStriveResult parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        BroadOrderStriveResult result;
        try {
            result = new Gson().fromJson(json, BroadOrderStriveResult.class);
        } catch (Exception e) {
            return null;
        }
        if (result != null) {
            result.resultCode = StriveOrderResultCode.fromErrno(result.errno);
        }
        return result;
    }

    /** The strive succeeded push. */
    public static BroadOrderStriveResult parseSucceed(JSONObject json) {
        BroadOrderStriveResult result = parsePush(json);
        if (result != null) {
            result.errno = 0;
            result.resultCode = StriveOrderResultCode.SUCCESS;
        }
        return result;
    }

    /** The strive failed push: the order went to another driver unless it says otherwise. */
    public static BroadOrderStriveResult parseFailed(JSONObject json) {
        BroadOrderStriveResult result = parsePush(json);
        if (result != null) {
            if (result.errno == 0) {
                result.errno = 15004;
            }
            result.resultCode = StriveOrderResultCode.fromErrno(result.errno);
        }
        return result;
    }

    private static BroadOrderStriveResult parsePush(JSONObject json) {
        return json == null ? null : parse(json.toString());
    }

    /** The order the strive was for: its id becomes this result's. */
    public void setOrder(BroadOrder order) {
        if (order != null) {
            this.mOrderId = order.mOid;
        }
    }

    public StriveOrderResultCode getStriveOrderResultCode() {
        return resultCode != null ? resultCode : StriveOrderResultCode.fromErrno(errno);
    }

    public String getOrderID() {
        return mOrderId;
    }

    public void setOrderID(String orderId) {
        this.mOrderId = orderId;
    }

    public String getOid() {
        return mOrderId;
    }

    @Override
    public String toString() {
        return "BroadOrderStriveResult{oid=" + mOrderId + ", errno=" + errno + ", errmsg=" + errmsg
                + ", resultCode=" + getStriveOrderResultCode() + ", striveType=" + striveType + "}";
    }

    /** What the PK (lost to another driver) dialog shows and says. */
    /** Why the driver lost the order to another: the reason's type and the drivers compared. */
    public static class PkFailedReason extends BroadOrderRefuseResponse.Data {
        @SerializedName("reason_type")
        public Integer reasonType;
        @SerializedName("compare_driver_data")
        public String compareDriverData;
    }
}
