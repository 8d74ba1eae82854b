package com.sdk.poibase.model;

import java.io.IOException;

/** Receives the answer of a commute settings request: the result, or the failure (null when the answer was unusable). */
public interface CommuteCallback<T> {
    void onSuccess(T result);

    void onFail(IOException exception);
}
