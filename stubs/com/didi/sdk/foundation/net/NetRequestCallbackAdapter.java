/*
 * Stand-in for the maker's HTTP client kit (not served by any registry): a request callback whose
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
