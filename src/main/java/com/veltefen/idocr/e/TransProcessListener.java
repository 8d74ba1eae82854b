/*
 * Binder stub for a one-method progress callback. A remote caller sends transaction 1 carrying a
 * string, and the stub unmarshals it and calls onProgress, which subclasses implement.
 */
package com.veltefen.idocr.e;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface TransProcessListener extends IInterface {
    void onProgress(String str);

    abstract class Stub extends Binder implements TransProcessListener {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            // Registering the descriptor lets queryLocalInterface hand this object straight to
            // in-process callers.
            attachInterface(this, "com.ums.anypay.service.aidl.IOnTransProcessListener");
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Code 1598968902 is answered with the descriptor. Any code other than that and 1
            // falls through to Binder's default handling.
            if (i != 1) {
                if (i != 1598968902) {
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                parcel2.writeString("com.ums.anypay.service.aidl.IOnTransProcessListener");
                return true;
            }
            // enforceInterface rejects a parcel whose interface token does not match this
            // descriptor before the string is read.
            parcel.enforceInterface("com.ums.anypay.service.aidl.IOnTransProcessListener");
            onProgress(parcel.readString());
            parcel2.writeNoException();
            return true;
        }

    }
}
