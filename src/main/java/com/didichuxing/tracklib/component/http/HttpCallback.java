package com.didichuxing.tracklib.component.http;

/**
 * The track kit: the answer of a gateway call.
 */
public class HttpCallback {

    public interface Listener<T> {
        void onSuccess(T response);

        void onFailure(ErrorBean errorBean);
    }
}
