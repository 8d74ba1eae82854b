package com.peltelin.driver.util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/** The app's event bus: a page registers once, however often it shows. */
public final class BusHelper {
    private static final BusHelper INSTANCE = new BusHelper();

    private BusHelper() {
    }

    public static BusHelper getInstance() {
        return INSTANCE;
    }

    /** Registers the subscriber unless it is registered; one without event handlers is left out. */
    public void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (subscriber == null || bus.isRegistered(subscriber)) {
            return;
        }
        try {
            bus.register(subscriber);
        } catch (EventBusException e) {
            // no @Subscribe method: nothing to deliver to it
        }
    }

    public void unregister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
