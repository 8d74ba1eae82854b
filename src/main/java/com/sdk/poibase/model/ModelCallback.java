package com.sdk.poibase.model;

/**
 * Receives the answer of an address model request.
 */
public interface ModelCallback<T> extends com.sdk.poibase.ResultCallback<T> {
}
