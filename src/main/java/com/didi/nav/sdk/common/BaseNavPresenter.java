package com.didi.nav.sdk.common;

import android.content.Context;

/**
 * A navigation page's presenter over its map view T (the order presenters' map router view): it
 * keeps the page's context.
 */
public abstract class BaseNavPresenter<T> {
    protected final Context context;

    public BaseNavPresenter(Context context) {
        this.context = context;
    }
}
