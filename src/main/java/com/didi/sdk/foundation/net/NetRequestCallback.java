/*
 * The HTTP client kit: receives the answer of
 * one request, parsed as the callback's type argument, or the error that ended it.
 */
package com.didi.sdk.foundation.net;

public interface NetRequestCallback<T> {
    /** @param id the request id when one was set, else the url that was called */
    void onReceiveResponse(String id, T response);

    void onReceiveError(String id, BaseNetResponse error);
}
