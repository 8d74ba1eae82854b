/*
 * Binder callback for request outcomes: onResult carries a result Bundle, and onError carries an
 * error code and message.
 */
package com.unionpay.tsmservice.mi;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITsmCallback extends IInterface {
    void onError(String errorCode, String errorMessage) throws RemoteException;

    void onResult(Bundle bundle) throws RemoteException;
}
