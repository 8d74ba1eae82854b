package com.sdk.poibase;

/**
 * Receives the answer of an address API request.
 */
public interface ApiCallback<T> extends com.sdk.poibase.ResultCallback<T> {
}
