/*
 * The HTTP client kit: a callback that hears
 * only the answer; a failed request is dropped.
 */
package com.didi.sdk.foundation.net;

public abstract class ResponseCallback<T> implements NetCallback<T> {

    @Override
    public void onReceiveError(String id, BaseNetResponse error) {
    }
}
