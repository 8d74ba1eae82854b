package com.didi.sdk.business.core.broadorder.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A top-speed order handed to a page in its intent: the order, the push's request id and the product category. */
public class TopSpeedInfo implements Parcelable {

    private final String orderId;
    private final String requestId;
    private final int category;

    public TopSpeedInfo(String orderId, String requestId, int category) {
        this.orderId = orderId;
        this.requestId = requestId;
        this.category = category;
    }

    protected TopSpeedInfo(Parcel in) {
        orderId = in.readString();
        requestId = in.readString();
        category = in.readInt();
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getCategory() {
        return category;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(requestId);
        dest.writeInt(category);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TopSpeedInfo> CREATOR = new Creator<TopSpeedInfo>() {
        @Override
        public TopSpeedInfo createFromParcel(Parcel in) {
            return new TopSpeedInfo(in);
        }

        @Override
        public TopSpeedInfo[] newArray(int size) {
            return new TopSpeedInfo[size];
        }
    };
}
