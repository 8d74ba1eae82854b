/*
 * Client-side Binder proxy for ITsmActivityCallback. onResult packs its arguments into a Parcel
 * under the interface token and sends transaction code 1 to the wrapped IBinder. Afterwards it
 * either raises any exception the remote side recorded or hands the call to the stub's default
 * implementation.
 */
package com.unionpay.tsmservice.mi;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class ActivityCallbackProxy implements com.unionpay.tsmservice.mi.ITsmActivityCallback {
    public static com.unionpay.tsmservice.mi.ITsmActivityCallback defaultImpl;
    private IBinder remote;

    ActivityCallbackProxy(IBinder binder) {
        this.remote = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    // Falls back to the default implementation when the remote side does not handle the call.
    @Override
    public final void onResult(String type, String message, int code, Bundle extras) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.unionpay.tsmservice.mi.ITsmActivityCallback");
            data.writeString(type);
            data.writeString(message);
            data.writeInt(code);
            // A 1 or 0 marker goes before the Bundle so the receiver knows whether one follows; a
            // null extras arrives on the other side as null.
            if (extras != null) {
                data.writeInt(1);
                extras.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            if (this.remote.transact(1, data, reply, 0)
                || TsmActivityCallbackStub.getDefaultImpl() == null) {
                // readException rethrows any exception the remote method reported, so a failure on
                // the far side surfaces here as if it had been thrown locally.
                reply.readException();
                return;
            } else {
                TsmActivityCallbackStub.getDefaultImpl().onResult(type, message, code, extras);
                return;
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
