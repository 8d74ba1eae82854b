package com.sdk.poibase.model;

/**
 * Receives the answer of a POI HTTP request.
 */
public interface HttpCallback<T> extends com.sdk.poibase.ResultCallback<T> {
}
