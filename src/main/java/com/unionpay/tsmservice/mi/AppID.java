/*
 * Parcelable holder for an application id and key, carried as two strings in the fixed order id,
 * then key.
 */
package com.unionpay.tsmservice.mi;

import android.os.Parcel;
import android.os.Parcelable;

public class AppID implements Parcelable {
    String appId = "";

    String appKey = "";

    public static final Parcelable.Creator CREATOR = new AppIdCreator();

    /**
     * Reads the fields in the same order that writeToParcel writes them. Swapping either side
     * would load the key into appId.
     */
    public AppID(Parcel in) {
        appId = in.readString();
        appKey = in.readString();

    }

    public AppID(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(appKey);
    }

}
