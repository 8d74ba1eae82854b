/*
 * Binder interface that returns an outcome as a type, a message, an integer code and an optional
 * extras Bundle.
 */
package com.unionpay.tsmservice.mi;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITsmActivityCallback extends IInterface {
    void onResult(String type, String message, int code, Bundle extras) throws RemoteException;
}
