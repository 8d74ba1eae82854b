/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): the progress callback's binder side; no default callback is set.
 */
package com.unionpay.tsmservice;

public abstract class ProgressCallbackStub {
    private static ITsmProgressCallback defaultImpl;

    public static ITsmProgressCallback getDefaultImpl() {
        return defaultImpl;
    }
}
