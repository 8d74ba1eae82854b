package com.didi.nav.sdk.common;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/**
 * A map scene's presenter: set on the scene's state T, stopped when the scene ends, and told of each
 * fix of the driver's location meanwhile.
 */
public abstract class BasePresenter<T> {
    protected final Context presenterContext;
    /** The latest fix told, null before the first. */
    protected DIDILocation currentLocation;

    public BasePresenter(Context context) {
        this.presenterContext = context;
    }

    public abstract void setState(T state);

    public abstract void onStop();

    public void onLocationChanged(DIDILocation location) {
        if (location != null) {
            currentLocation = location;
        }
    }
}
