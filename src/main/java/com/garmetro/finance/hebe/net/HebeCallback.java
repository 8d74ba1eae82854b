package com.garmetro.finance.hebe.net;

/** Answer of one finance request, on the main thread: success, the server's refusal or no network. */
public interface HebeCallback<T> {
    void onSuccess(T response);

    void onFailure(T response);

    void onNetworkError();
}
