/*
 * Progress callback that also receives integer status updates through onStatus.
 */
package com.unionpay.tsmservice.mi;

import android.os.RemoteException;

public interface StatusCallback extends ITsmProgressCallback {
    void onStatus(int status) throws RemoteException;
}
