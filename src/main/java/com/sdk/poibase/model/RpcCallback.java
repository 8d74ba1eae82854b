package com.sdk.poibase.model;

/**
 * Receives the answer of a POI RPC request.
 */
public interface RpcCallback<T> extends com.sdk.poibase.ResultCallback<T> {
}
