/*
 * Callback that receives either a typed result or an integer error code.
 */
package com.didi.sdk.store;

public interface Listener<T> {

    void onSuccess(T result);

    void onError(int errCode);

}
