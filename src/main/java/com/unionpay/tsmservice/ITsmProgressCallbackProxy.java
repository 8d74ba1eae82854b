/*
 * Binder proxy that sends an int progress value to a remote ITsmProgressCallback under transaction
 * code 1.
 */
package com.unionpay.tsmservice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class ITsmProgressCallbackProxy implements ITsmProgressCallback {

    private IBinder remote;
    public static ITsmProgressCallback sDefaultImpl;

    ITsmProgressCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onProgress(int progress) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("com.unionpay.tsmservice.ITsmProgressCallback");
            data.writeInt(progress);
            // If the remote does not handle the transaction and ProgressCallbackStub has a default
            // implementation, that implementation gets the value and the method returns before
            // readException. In every other case readException rethrows any exception the remote
            // reported.
            if (!this.remote.transact(1, data, reply, 0)) {
                if (ProgressCallbackStub.getDefaultImpl() != null) {
                    ProgressCallbackStub.getDefaultImpl().onProgress(progress);
                    return;
                }
            }

            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
