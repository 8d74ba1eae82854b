package com.didi.sdk.business.api.serving;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The serving page's show, hide and failure to show, told by the serving part to whoever listens. */
public final class ServingLifecycle {

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Listener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void notifyShown(String orderId) {
        for (Listener listener : listeners) {
            listener.onServingShown(orderId);
        }
    }

    public void notifyHidden() {
        for (Listener listener : listeners) {
            listener.onServingHidden();
        }
    }

    public void notifyFailed() {
        for (Listener listener : listeners) {
            listener.onServingFailed();
        }
    }

    public interface Listener {
        void onServingShown(String orderId);

        void onServingHidden();

        void onServingFailed();
    }
}
