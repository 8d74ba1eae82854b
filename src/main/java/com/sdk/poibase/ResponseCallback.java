package com.sdk.poibase;

/**
 * Receives the answer of a POI request, or the failure that stopped it; the same callback as
 * ResultCallback under the name the departure page's presenter uses.
 */
public interface ResponseCallback<T> extends ResultCallback<T> {
}
