package com.garmetro.finance.hebe.net;

/**
 * Answer of one finance request, on the main thread: success, the server's refusal or no network.
 * A caller hears either these three, or the handle pair followed by complete.
 */
public interface HebeCallback<T> {
    default void onSuccess(T response) {
        handleSuccess(response);
        complete();
    }

    default void onFailure(T response) {
        handleFailure(response);
        complete();
    }

    default void onNetworkError() {
        complete();
    }

    default void handleSuccess(T response) {
    }

    default void handleFailure(T response) {
    }

    default void complete() {
    }
}
