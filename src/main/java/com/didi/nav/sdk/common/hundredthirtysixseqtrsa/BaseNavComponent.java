/*
 * Abstract base for navigation components. It keeps the Android Context passed at construction and
 * a listener that stays null until setListener is called; subclasses can reach both.
 */
package com.didi.nav.sdk.common.hundredthirtysixseqtrsa;

import android.content.Context;

public abstract class BaseNavComponent implements NavComponentContract.Component {

    protected final Context context;

    protected NavComponentContract.Listener listener;

    public BaseNavComponent(Context context) {
        this.context = context;
    }

    @Override
    public void setListener(NavComponentContract.Listener listener) {
        this.listener = listener;
    }
}
