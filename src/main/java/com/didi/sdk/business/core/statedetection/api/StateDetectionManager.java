/*
 * Lazily creates one instance that looks up a StateDetectionService implementation through the
 * service loader and forwards update calls to it. The lookup runs once, when the holder class
 * first initializes; if it yields null, update silently does nothing.
 */
package com.didi.sdk.business.core.statedetection.api;

import android.content.Context;

import com.didichuxing.foundation.spi.ServiceLoader;

public final class StateDetectionManager implements StateDetectionService {

    // Registered implementation; null when none is available
    private final StateDetectionService delegate;

    private StateDetectionManager() {
        StateDetectionService proxy = (StateDetectionService) ServiceLoader.load(StateDetectionService.class).get();
        delegate = proxy;
    }

    public static final StateDetectionManager getInstance() {
        return StateDetectionManager.Holder.INSTANCE;
    }

    @Override
    public final void update(Context context, int state) {
        if (this.delegate != null) {
            this.delegate.update(context, state);
        }

    }

    private static final class Holder {
        static final StateDetectionManager INSTANCE = new StateDetectionManager();
    }
}
