package com.kf.universal.base.http.callback;

import com.kf.universal.base.http.model.Error;

/** The outcome of a pay server request. */
public interface PayServiceCallback<T> {
    void onSuccess(T model);

    void onFail(Error error);
}
