/*
 * Parcelable creator that rebuilds AppID objects through the AppID(Parcel) constructor and
 * allocates typed AppID arrays.
 */
package com.unionpay.tsmservice.mi;

import android.os.Parcel;
import android.os.Parcelable;

final class AppIdCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AppID(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AppID[size];
    }
}
