/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): the activity callback's binder side; no default callback is set.
 */
package com.unionpay.tsmservice.mi;

import android.os.Binder;
import android.os.IBinder;

public abstract class TsmActivityCallbackStub extends Binder implements ITsmActivityCallback {
    private static ITsmActivityCallback defaultImpl;

    public static ITsmActivityCallback getDefaultImpl() {
        return defaultImpl;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
