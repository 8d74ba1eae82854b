package com.didi.sdk.audiorecorder;

import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The recorder service's wake-word callback across processes (its binder interface); the
 * client's side extends {@link SpeechDetectStub}.
 */
public interface LAYOUT_ID extends IInterface {
    void onWordDetected(String word) throws RemoteException;

    abstract class SpeechDetectStub extends Binder implements LAYOUT_ID {
        private static final String DESCRIPTOR = "com.didi.sdk.audiorecorder.LAYOUT_ID";
        static final int TRANSACTION_onWordDetected = FIRST_CALL_TRANSACTION;

        public SpeechDetectStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onWordDetected) {
                data.enforceInterface(DESCRIPTOR);
                onWordDetected(data.readString());
                if (reply != null) {
                    reply.writeNoException();
                }
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
