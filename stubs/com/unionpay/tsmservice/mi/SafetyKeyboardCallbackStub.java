/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): a callback's binder side; no default callback is set.
 */
package com.unionpay.tsmservice.mi;

public abstract class SafetyKeyboardCallbackStub {
    private static ITsmCallback3 defaultImpl;

    public static ITsmCallback3 getDefaultImpl() {
        return defaultImpl;
    }
}
