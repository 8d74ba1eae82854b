/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): a long request's progress.
 */
package com.unionpay.tsmservice;

import android.os.IInterface;
import android.os.RemoteException;

public interface ITsmProgressCallback extends IInterface {
    void onProgress(int progress) throws RemoteException;
}
