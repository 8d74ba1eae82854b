package com.didi.nav.sdk.common;

import android.content.Context;

import com.didichuxing.map.maprouter.sdk.base.RouterContract;

/**
 * A navigation page's presenter over its map view T (the order presenters' map router view): a map
 * router scene's presenter, started (setState hands on to onStart) with the scene as its router
 * contract, and it keeps the page's context.
 */
public abstract class BaseNavPresenter<T> extends BusinessPresenter<RouterContract> {
    public BaseNavPresenter(Context context) {
        super(context);
    }
}
