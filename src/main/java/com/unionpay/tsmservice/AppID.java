/*
 * Holds an app id and key pair that can travel through a Parcel. Both fields start as empty
 * strings until a constructor or setter replaces them.
 */
package com.unionpay.tsmservice;

import android.os.Parcel;
import android.os.Parcelable;

public class AppID implements Parcelable {

    public static final Parcelable.Creator CREATOR = new AppIDCreator();
    String appId = "";
    String appKey = "";

    // Konstruktor für Parcel
    public AppID(Parcel parcel) {
        // Reads in the same order writeToParcel writes, appId then appKey. Changing the order on
        // either side would swap the two values.
        this.appId = parcel.readString();
        this.appKey = parcel.readString();
    }

    // Konstruktor für Strings
    public AppID(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Getter / Setter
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
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.appId);
        parcel.writeString(this.appKey);
    }
}
