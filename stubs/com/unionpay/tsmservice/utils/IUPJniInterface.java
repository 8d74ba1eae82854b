/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): its native safety library (session keys and encryption), which cannot load here.
 */
package com.unionpay.tsmservice.utils;

public final class IUPJniInterface {
    private IUPJniInterface() {
    }

    /** The native safety library is not here: nothing is encrypted, and the session key is empty. */
    public static String rER(String data, String key) {
        return data;
    }

    public static String mSK() {
        return "";
    }

    public static String dMG(String data, String key) {
        return data;
    }

    public static void sSK(String key) {
    }

    public static void uSKT(String packageName, String key) {
    }
}
