package com.sdk.poibase;

/**
 * Receives the answer of a POI request; the same callback as com.sdk.poibase.model.ResultCallback.
 */
public interface ResultCallback<T> extends com.sdk.poibase.model.ResultCallback<T> {
}
