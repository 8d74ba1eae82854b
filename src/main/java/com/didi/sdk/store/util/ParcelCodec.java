package com.didi.sdk.store.util;

import android.os.Parcel;
import android.os.Parcelable;

/** The bytes a store keeps for a Parcelable: what it writes to a Parcel. */
public final class ParcelCodec {

    private ParcelCodec() {
    }

    public static byte[] toBytes(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }
}
