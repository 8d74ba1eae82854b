/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): the client of the TSM service; every call answers that the service is not connected.
 */
package com.unionpay.tsmservice;

import android.content.Context;

import com.unionpay.tsmservice.request.RequestParams;

import org.json.JSONObject;

public class TsmServiceClient {
    /** No UnionPay TSM app is here to bind: the service is never connected. */
    public static final int NOT_CONNECTED = -8;

    private final Context context;

    public TsmServiceClient(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public String getKey() {
        return "";
    }

    public int invoke(int timeout, String[] out) {
        return NOT_CONNECTED;
    }

    public int invoke(String request, String[] out) {
        return NOT_CONNECTED;
    }

    public int invoke(int keyboardMode) {
        return NOT_CONNECTED;
    }

    public int invoke(RequestParams params) {
        return NOT_CONNECTED;
    }

    public int invoke(RequestParams params, ITsmResultCallback callback) {
        return NOT_CONNECTED;
    }

    public int invoke(RequestParams params, ITsmResultCallback callback, ExtraCallback extraCallback) {
        return NOT_CONNECTED;
    }

    public int invoke(RequestParams params, int keyboardMode, ISafetyKeyboardCallback callback, Context context) {
        return NOT_CONNECTED;
    }

    public int invoke(JSONObject body, JSONObject extra, ITsmResultCallback callback, ExtraCallback extraCallback) {
        return NOT_CONNECTED;
    }

    public int invokeStatus() {
        return NOT_CONNECTED;
    }
}
