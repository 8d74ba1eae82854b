/*
 * Packs ITsmActivityCallback.onResult arguments into a Parcel and sends them over the binder held
 * in remote, so a callback object in another process can be called like a local one.
 */
package com.unionpay.tsmservice;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class ActivityCallbackProxy implements ITsmActivityCallback {

    private IBinder remote;

    public static ITsmActivityCallback sDefaultImpl;

    ActivityCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onResult(String first, String second, int resultCode, Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("com.unionpay.tsmservice.ITsmActivityCallback");
            data.writeString(first);
            data.writeString(second);
            data.writeInt(resultCode);
            // A 1 or 0 flag goes ahead of the bundle so the reader knows whether bundle data
            // follows.
            if (bundle != null) {
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }

            // When transact returns false and ActivityCallbackStub has a default implementation,
            // the call runs on that instead. In all other cases readException rethrows any
            // exception the remote wrote into reply.
            if (!this.remote.transact(1, data, reply, 0) && ActivityCallbackStub.getDefaultImpl() != null) {
                ActivityCallbackStub.getDefaultImpl().onResult(first, second, resultCode, bundle);
            } else {
                reply.readException();
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
