package com.sdk.poibase.model;

import java.io.IOException;

/**
 * Receives the answer of a POI request, or the failure that stopped it.
 */
public interface ResultCallback<T> {

    void onSuccess(T value);

    void onFailure(IOException exception);
}
