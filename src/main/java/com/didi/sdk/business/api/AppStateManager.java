// The business kit's AppStateManager: tells foreground from background as ActivityTracker sees
// activities start and stop, and tells the listeners and the live pages that are app state
// listeners.
package com.didi.sdk.business.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppStateManager implements AppStateServiceProvider {
    private static final AppStateManager INSTANCE = new AppStateManager();
    private final List<ForegroundStateListener> listeners = new CopyOnWriteArrayList<>();

    private AppStateManager() {
    }

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public boolean isForeground() {
        return ActivityTracker.getInstance().isForeground();
    }

    public State getState() {
        return isForeground() ? State.FOREGROUND : State.BACKGROUND;
    }

    @Override
    public void addForegroundStateChangeListener(ForegroundStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeForegroundStateChangeListener(ForegroundStateListener listener) {
        listeners.remove(listener);
    }

    public void addForegroundStateListener(ForegroundStateListener listener) {
        addForegroundStateChangeListener(listener);
    }

    public void registerForegroundStateChangeListener(ForegroundStateListener listener) {
        addForegroundStateChangeListener(listener);
    }

    void notifyForeground(boolean foreground) {
        int state = foreground ? STATE_FOREGROUND : STATE_BACKGROUND;
        for (ForegroundStateListener l : listeners) {
            l.onForegroundStateChanged(state);
        }
        // The live pages that are app state listeners hear it too, with no registration.
        for (android.app.Activity page : ActivityTracker.getInstance().getActivityStack()) {
            if (page instanceof AppStateListener) {
                ((AppStateListener) page).onForegroundStateChanged(state);
            }
        }
    }

    public enum State {
        FOREGROUND, BACKGROUND;

        public boolean isBackground() {
            return this == BACKGROUND;
        }
    }
}
