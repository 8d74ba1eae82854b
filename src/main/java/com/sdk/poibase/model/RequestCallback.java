package com.sdk.poibase.model;

/**
 * Receives the answer of a POI request, or the failure that stopped it; the same callback as
 * ResultCallback under the name the confirm pages' presenters use.
 */
public interface RequestCallback<T> extends com.sdk.poibase.ResultCallback<T> {
}
