package com.didi.nav.sdk.common;

import android.content.Context;

/**
 * A business scene's map presenter: the scene presenter under the name its business presenters
 * use, started with the scene's state T ({@link #setState} hands on to {@link #onStart}).
 */
public abstract class BusinessPresenter<T> extends BasePresenter<T> {
    protected final Context context;

    public BusinessPresenter(Context context) {
        super(context);
        this.context = context;
    }

    public abstract void onStart(T state);

    @Override
    public void setState(T state) {
        onStart(state);
    }
}
