/*
 * Binder proxy for ITsmCallback. onResult sends transaction 1 with an optional Bundle, and onError
 * sends transaction 2 with the code and message strings, both under the ITsmCallback interface
 * token. If the remote object does not handle a code and TsmCallbackStub has a default
 * implementation, the call goes there instead. Otherwise readException rethrows whatever the
 * remote side reported.
 */
package com.unionpay.tsmservice.mi;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class TsmCallbackProxy implements ITsmCallback {
    public static ITsmCallback defaultImpl;
    private IBinder remote;

    TsmCallbackProxy(IBinder binder) {
        this.remote = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    // Each call falls back to the default implementation when the remote side does not handle it.
    @Override
    public final void onResult(Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.unionpay.tsmservice.mi.ITsmCallback");
            // The int marker tells the receiver whether a Bundle follows: 1 followed by the
            // Bundle's contents, or just 0 for null.
            if (bundle != null) {
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            if (this.remote.transact(1, data, reply, 0)
                || TsmCallbackStub.getDefaultImpl() == null) {
                reply.readException();
            } else {
                TsmCallbackStub.getDefaultImpl().onResult(bundle);
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void onError(String errorCode, String errorMessage) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.unionpay.tsmservice.mi.ITsmCallback");
            // errorCode is written before errorMessage, so the receiving stub must read them in
            // that order.
            data.writeString(errorCode);
            data.writeString(errorMessage);
            if (this.remote.transact(2, data, reply, 0)
                || TsmCallbackStub.getDefaultImpl() == null) {
                reply.readException();
            } else {
                TsmCallbackStub.getDefaultImpl().onError(errorCode, errorMessage);
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
