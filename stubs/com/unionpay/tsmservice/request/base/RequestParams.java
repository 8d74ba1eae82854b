/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): a request's parameters: its header and body.
 */
package com.unionpay.tsmservice.request.base;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class RequestParams implements Parcelable {
    private final JSONObject body = new JSONObject();
    private final JSONObject header = new JSONObject();

    public boolean isValid() {
        return true;
    }

    public JSONObject getBody() {
        return body;
    }

    public JSONObject getHeader() {
        return header;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(body.toString());
        dest.writeString(header.toString());
    }
}
