/*
 * The address pages' data callback: a result, or the I/O
 * failure that stopped it.
 */
package com.sdk.poibase.model;

import java.io.IOException;

public interface DataCallback<T> extends com.sdk.poibase.ResultCallback<T> {

    void onSuccess(T result);

    void onFailure(IOException e);
}
