/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): a request's result callback.
 */
package com.unionpay.tsmservice;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITsmCallback extends IInterface {
    void onResult(Bundle result) throws RemoteException;

    void onResult(String tsmAppID, String sessionID) throws RemoteException;
}
