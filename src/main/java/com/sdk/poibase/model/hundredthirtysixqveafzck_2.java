package com.sdk.poibase.model;

import java.io.IOException;

/**
 * The request callback under the short names some callers implement: the answer, or the I/O failure
 * that stopped the request. It is a ResultCallback, so the clients that answer ResultCallback serve it.
 */
public interface hundredthirtysixqveafzck_2<T> extends ResultCallback<T> {

    void hundredthirtysixqveafzck(T value);

    void hundredthirtysixqveafzck(IOException exception);

    @Override
    default void onSuccess(T value) {
        hundredthirtysixqveafzck(value);
    }

    @Override
    default void onFailure(IOException exception) {
        hundredthirtysixqveafzck(exception);
    }
}
