package com.sdk.poibase.model;

/** Receives the answer of a POI service request: the result, or the failure. */
public interface PoiCallback<T> extends ResultCallback<T> {
}
