/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): the TSM service's binder side.
 */
package com.unionpay.tsmservice;

import android.os.IBinder;
import android.os.IInterface;

public final class TsmServiceStub {
    private TsmServiceStub() {
    }

    /** The service in this process, if the binder is one; there is no proxy to the UnionPay TSM app. */
    public static ITsmService asInterface(IBinder binder) {
        IInterface local = binder == null ? null : binder.queryLocalInterface("com.unionpay.tsmservice.ITsmService");
        return local instanceof ITsmService ? (ITsmService) local : null;
    }
}
