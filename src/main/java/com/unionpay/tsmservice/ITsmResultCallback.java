/*
 * Receives a result either as a Bundle or as two strings. The sender picks the overload.
 */
package com.unionpay.tsmservice;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITsmResultCallback extends IInterface {

    void onResult(Bundle result) throws RemoteException;

    void onResult(String first, String second) throws RemoteException;
}
