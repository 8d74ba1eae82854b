package com.didi.sdk.audiorecorder;

import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The recorder service's error callback across processes (its binder interface); the client's
 * side extends {@link ErrorCallbackStub}.
 */
public interface IErrorCallback extends IInterface {
    void onError(int errorCode) throws RemoteException;

    abstract class ErrorCallbackStub extends Binder implements IErrorCallback {
        private static final String DESCRIPTOR = "com.didi.sdk.audiorecorder.IErrorCallback";
        static final int TRANSACTION_onError = FIRST_CALL_TRANSACTION;

        public ErrorCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onError) {
                data.enforceInterface(DESCRIPTOR);
                onError(data.readInt());
                if (reply != null) {
                    reply.writeNoException();
                }
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
