/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): a request's result, kept as the service's JSON.
 */
package com.unionpay.tsmservice.mi.result.base;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class BaseResult implements Parcelable {
    private String json;

    /** Reads the result from the service's JSON answer. */
    public void readFromJson(JSONObject result) {
        json = result == null ? null : result.toString();
    }

    public String getJson() {
        return json;
    }

    protected void readFrom(Parcel in) {
        json = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }
}
