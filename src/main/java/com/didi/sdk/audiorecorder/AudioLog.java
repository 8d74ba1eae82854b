package com.didi.sdk.audiorecorder;

import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The recorder service's boolean result callback across processes (its binder interface); the
 * client's side extends {@link BooleanCallbackStub}.
 */
public interface AudioLog extends IInterface {
    void onResult(boolean result) throws RemoteException;

    abstract class BooleanCallbackStub extends Binder implements AudioLog {
        private static final String DESCRIPTOR = "com.didi.sdk.audiorecorder.AudioLog";
        static final int TRANSACTION_onResult = FIRST_CALL_TRANSACTION;

        public BooleanCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onResult) {
                data.enforceInterface(DESCRIPTOR);
                onResult(data.readInt() != 0);
                if (reply != null) {
                    reply.writeNoException();
                }
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
