package com.sdk.poibase.model;

/**
 * Receives the answer of a POI server request: the body, or the failure; the same callback as
 * ResultCallback under the name the address repository and service use.
 */
public interface ResponseListener<T> extends ResultCallback<T> {
}
