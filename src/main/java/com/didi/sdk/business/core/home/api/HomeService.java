package com.didi.sdk.business.core.home.api;

import com.didichuxing.foundation.service.ServiceLoader;

/**
 * The home's entry to the dispatch task service (the {@link DispatchBusinessServiceProvider} that
 * the service loader finds, looked up once on first use).
 */
public final class HomeService {

    private static final class Holder {
        static final HomeService INSTANCE = new HomeService();
    }

    private final DispatchBusinessServiceProvider dispatch =
            ServiceLoader.load(DispatchBusinessServiceProvider.class).get();

    private HomeService() {
    }

    public static HomeService getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Sends a dispatch task's event (a dialog button's event type) to the server through the
     * dispatch service's end request.
     */
    public void dispatch(String id, int eventType, DispatchBusinessServiceProvider.Callback callback) {
        if (dispatch != null) {
            dispatch.requestDispatchEnd(id, eventType, callback);
        }
    }
}
