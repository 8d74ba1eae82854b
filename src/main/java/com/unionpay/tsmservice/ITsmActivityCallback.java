/*
 * Callback that takes two strings, an int result code and a Bundle.
 */
package com.unionpay.tsmservice;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITsmActivityCallback extends IInterface {

    void onResult(String first, String second, int resultCode, Bundle data) throws RemoteException;
}
