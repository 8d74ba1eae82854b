/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): an app id read from a parcel.
 */
package com.unionpay.tsmservice;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppIDCreator implements Parcelable.Creator<AppID> {
    @Override
    public AppID createFromParcel(Parcel parcel) {
        return new AppID(parcel);
    }

    @Override
    public AppID[] newArray(int size) {
        return new AppID[size];
    }
}
