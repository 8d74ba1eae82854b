/*
 * Wraps a caller's ITsmCallback for one interface id. Results are decoded and tagged with that id
 * before being passed on, and errors are forwarded unchanged. When the wrapped callback is null,
 * nothing reaches the caller on either path.
 */
package com.unionpay.tsmservice.mi;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.unionpay.tsmservice.mi.data.Constants;

final class ResultCallback extends TsmCallbackStub {
    final TsmServiceClient service;
    private ITsmCallback callback;
    private int interfaceId;

    private ResultCallback(TsmServiceClient service, ITsmCallback callback, int interfaceId) {
        this.service = service;
        this.callback = callback;
        this.interfaceId = interfaceId;
    }

    /**
     * The byte argument is ignored; this constructor only delegates, giving package code a way to
     * create instances while the three-argument form stays private.
     */
    ResultCallback(TsmServiceClient service, ITsmCallback callback, int interfaceId, byte b) {
        this(service, callback, interfaceId);
    }

    private void deliver(Bundle bundle) throws RemoteException {
        if (this.callback != null) {
            // The interface id is written into the same Bundle the caller receives, so the caller
            // can see which interface the result belongs to.
            bundle.putInt("interfaceId", this.interfaceId);
            this.callback.onResult(bundle);
        }
    }

    // A non-empty result is unwrapped and Base64-decoded before it is delivered.
    @Override
    public final void onResult(Bundle bundle) throws RemoteException {
        String string = bundle.getString("result");
        if (TextUtils.isEmpty(string)) {
            deliver(bundle);
            return;
        }
        String unwrapped = TsmServiceClient.unwrapResult(string);
        // Flag 0 is Base64.DEFAULT; malformed input makes decode throw IllegalArgumentException,
        // which propagates out of onResult.
        byte[] decode = Base64.decode(unwrapped, 0);
        bundle.putString("result",
            new String(decode, Constants.CHARSET));
        deliver(bundle);
    }

    @Override
    public final void onError(String errorCode, String errorMessage) throws RemoteException {
        if (this.callback != null) {
            this.callback.onError(errorCode, errorMessage);
        }
    }
}
