/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): the TSM service's calls; every call answers that the service is not connected.
 */
package com.unionpay.tsmservice.mi;

import android.content.Context;

import com.unionpay.tsmservice.mi.request.RequestParams;

import org.json.JSONObject;

public class TsmService {
    /** No UnionPay TSM app is here to bind: the service is never connected. */
    public static final int NOT_CONNECTED = -8;

    private final Context context;

    public TsmService(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public int request(int timeout, String[] out) {
        return NOT_CONNECTED;
    }

    public int request(String request, String[] out) {
        return NOT_CONNECTED;
    }

    public int request(int keyboardType) {
        return NOT_CONNECTED;
    }

    public int request(RequestParams params) {
        return NOT_CONNECTED;
    }

    public int request(RequestParams params, ITsmCallback callback) {
        return NOT_CONNECTED;
    }

    public int request(RequestParams params, ITsmCallback callback, ITsmProgressCallback progressCallback) {
        return NOT_CONNECTED;
    }

    public int request(RequestParams params, int keyboardType, ITsmCallback3 callback, Context context) {
        return NOT_CONNECTED;
    }

    public int request(JSONObject response, JSONObject request, ITsmCallback callback, ITsmProgressCallback progressCallback) {
        return NOT_CONNECTED;
    }

    public int getVendorPayStatus(RequestParams params, ITsmCallback callback) {
        return NOT_CONNECTED;
    }

    public int queryState() {
        return NOT_CONNECTED;
    }

    public int queryInfo() {
        return NOT_CONNECTED;
    }
}
