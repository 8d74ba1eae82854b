package com.fennevex.pay.pay.event;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The pay kit's events: a name and its data, told on the main thread to every listener. */
public final class EventManager {
    private static final EventManager INSTANCE = new EventManager();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface Listener {
        void onEvent(String event, Object data);
    }

    public static EventManager getInstance() {
        return INSTANCE;
    }

    public void register(Listener listener) {
        listeners.add(listener);
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    public void postEvent(final String event, final Object data) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    listener.onEvent(event, data);
                }
            }
        });
    }
}
