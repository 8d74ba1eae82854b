/*
 * The HTTP client kit: a request callback whose
 * two answers do nothing until overridden.
 */
package com.didi.sdk.foundation.net;

public abstract class NetRequestCallbackAdapter<T> implements NetRequestCallback<T> {
    @Override
    public void onReceiveResponse(String id, T response) {
    }

    @Override
    public void onReceiveError(String id, BaseNetResponse error) {
    }
}
