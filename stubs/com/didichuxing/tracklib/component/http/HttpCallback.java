package com.didichuxing.tracklib.component.http;

/**
 * Stand-in for the track kit, which no registry serves: the answer of a gateway call.
 */
public class HttpCallback {

    public interface Listener<T> {
        void onSuccess(T response);

        void onFailure(ErrorBean errorBean);
    }
}
