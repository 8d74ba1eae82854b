/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): a result handler: the service's answer made readable, then handed on.
 */
package com.unionpay.tsmservice.result.handler;

import android.os.Bundle;
import android.os.RemoteException;

import org.json.JSONException;

public abstract class ResultHandler extends com.unionpay.tsmservice.TsmCallbackStub {
    protected final int methodID;
    private final com.unionpay.tsmservice.ITsmCallback callback;

    public ResultHandler(int methodID, com.unionpay.tsmservice.ITsmCallback callback) {
        this.methodID = methodID;
        this.callback = callback;
    }

    /** The service's answer as the caller reads it. */
    protected abstract Bundle convert(Bundle data) throws JSONException;

    @Override
    public void onResult(Bundle result) throws RemoteException {
        Bundle out;
        try {
            out = convert(result);
        } catch (JSONException e) {
            out = result;
        }
        if (callback != null) {
            callback.onResult(out);
        }
    }

    @Override
    public void onResult(String tsmAppID, String sessionID) throws RemoteException {
        if (callback != null) {
            callback.onResult(tsmAppID, sessionID);
        }
    }
}
