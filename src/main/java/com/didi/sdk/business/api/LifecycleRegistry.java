// The business kit's page registry: the pages that asked to be closed together when the app quits;
// exitAll finishes each one still living.
package com.didi.sdk.business.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class LifecycleRegistry {
    private static final LifecycleRegistry INSTANCE = new LifecycleRegistry();

    private final List<Activity> pages = new ArrayList<>();

    private LifecycleRegistry() {
    }

    public static LifecycleRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Activity activity) {
        if (!pages.contains(activity)) {
            pages.add(activity);
        }
    }

    public synchronized void unregister(Activity activity) {
        pages.remove(activity);
    }

    /** Finishes every registered page that is not finishing already. */
    public void exitAll() {
        List<Activity> living;
        synchronized (this) {
            living = new ArrayList<>(pages);
        }
        for (Activity page : living) {
            if (!page.isFinishing()) {
                page.finish();
            }
        }
    }
}
