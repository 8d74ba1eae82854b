package com.didi.nav.sdk.common;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/**
 * A business scene's map presenter: started with the scene's state T, stopped when the scene ends,
 * and told of each fix of the driver's location meanwhile.
 */
public abstract class BusinessPresenter<T> {
    protected final Context context;
    /** The latest fix told, null before the first. */
    protected DIDILocation currentLocation;

    public BusinessPresenter(Context context) {
        this.context = context;
    }

    public abstract void onStart(T state);

    public abstract void onStop();

    public void onLocationChanged(DIDILocation location) {
        if (location != null) {
            currentLocation = location;
        }
    }
}
