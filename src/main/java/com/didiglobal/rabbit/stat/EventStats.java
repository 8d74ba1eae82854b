package com.didiglobal.rabbit.stat;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * The network kit's call statistics: the client's own
 * event listeners stay in place.
 */
public class EventStats {

    public static class Factory implements EventListener.Factory {
        private final EventListener.Factory delegate;

        public Factory(EventListener.Factory delegate) {
            this.delegate = delegate;
        }

        @Override
        public EventListener create(Call call) {
            return delegate == null ? EventListener.NONE : delegate.create(call);
        }
    }
}
