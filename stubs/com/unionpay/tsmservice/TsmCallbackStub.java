/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): the result callback's binder side.
 */
package com.unionpay.tsmservice;

import android.os.Binder;
import android.os.IBinder;

public abstract class TsmCallbackStub extends Binder implements ITsmCallback {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
