/*
 * Binder proxy for ITsmCallback3 that sends each keyboard event to a remote object as its own
 * transaction: hide is code 1, show 2, key code 3, touch 4 and dismiss 5. Every method writes the
 * OnSafetyKeyboardCallback interface token first and then any arguments. It falls back to
 * SafetyKeyboardCallbackStub's default implementation only when transact returns false and a
 * default exists. Both parcels come from the pool and are recycled in finally blocks, whether the
 * call returns or throws.
 */
package com.unionpay.tsmservice.mi;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class KeyboardCallbackProxy implements ITsmCallback3 {
    public static ITsmCallback3 defaultImpl;
    private IBinder remote;

    KeyboardCallbackProxy(IBinder binder) {
        this.remote = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    // Each call falls back to the default implementation when the remote side does not handle it.
    @Override
    public final void onShowKeyboard() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The receiving stub checks this token against its own descriptor, so both sides must
            // agree on this exact string, which differs from the ITsmCallback3 interface name.
            data.writeInterfaceToken("com.unionpay.tsmservice.mi.OnSafetyKeyboardCallback");
            // transact returns false when the remote object does not recognise code 2; only then,
            // and only if a default implementation is set, is the call handled locally instead of
            // reading the reply.
            if (this.remote.transact(2, data, reply, 0)
                || SafetyKeyboardCallbackStub.getDefaultImpl() == null) {
                reply.readException();
            } else {
                SafetyKeyboardCallbackStub.getDefaultImpl().onShowKeyboard();
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void onHideKeyboard() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.unionpay.tsmservice.mi.OnSafetyKeyboardCallback");
            if (this.remote.transact(1, data, reply, 0)
                || SafetyKeyboardCallbackStub.getDefaultImpl() == null) {
                reply.readException();
            } else {
                SafetyKeyboardCallbackStub.getDefaultImpl().onHideKeyboard();
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void onTouch(float x, float y) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.unionpay.tsmservice.mi.OnSafetyKeyboardCallback");
            // x is written before y, and the receiver must read the two floats in that same order
            // or the coordinates come out swapped.
            data.writeFloat(x);
            data.writeFloat(y);
            if (this.remote.transact(4, data, reply, 0)
                || SafetyKeyboardCallbackStub.getDefaultImpl() == null) {
                reply.readException();
            } else {
                SafetyKeyboardCallbackStub.getDefaultImpl().onTouch(x, y);
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void onKeyCode(int keyCode) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.unionpay.tsmservice.mi.OnSafetyKeyboardCallback");
            data.writeInt(keyCode);
            // Code 3 carries the single int key code; if the receiver numbered its codes
            // differently, key presses would reach another handler.
            if (this.remote.transact(3, data, reply, 0)
                || SafetyKeyboardCallbackStub.getDefaultImpl() == null) {
                reply.readException();
            } else {
                SafetyKeyboardCallbackStub.getDefaultImpl().onKeyCode(keyCode);
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void onDismiss() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.unionpay.tsmservice.mi.OnSafetyKeyboardCallback");
            if (this.remote.transact(5, data, reply, 0)
                || SafetyKeyboardCallbackStub.getDefaultImpl() == null) {
                reply.readException();
            } else {
                SafetyKeyboardCallbackStub.getDefaultImpl().onDismiss();
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
