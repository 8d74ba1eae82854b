package com.didi.mapbizinterface.common;

import android.content.Context;

import com.didi.sdk.business.api.AppStateManager;
import com.didi.sdk.business.api.AppStateServiceProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's foreground and background for the map pages: the business kit's AppStateManager's news,
 * told to the pages' listeners.
 */
public final class AppStateMonitor {
    private static final String TAG = "AppStateMonitor";
    private static final AppStateMonitor INSTANCE = new AppStateMonitor();

    public enum AppState {
        FOREGROUND, BACKGROUND
    }

    public interface AppStateListener {
        void onStateChanged(AppState newState, String tag);
    }

    private final List<AppStateListener> listeners = new CopyOnWriteArrayList<>();
    private boolean initialized;
    private final AppStateServiceProvider.ForegroundStateListener stateListener = state -> {
        AppState newState = state == AppStateServiceProvider.STATE_FOREGROUND ? AppState.FOREGROUND : AppState.BACKGROUND;
        for (AppStateListener listener : listeners) {
            listener.onStateChanged(newState, TAG);
        }
    };

    private AppStateMonitor() {
    }

    public static AppStateMonitor getInstance() {
        return INSTANCE;
    }

    /** Starts hearing the app's state, once a process. */
    public synchronized void init(Context context) {
        if (!initialized) {
            initialized = true;
            AppStateManager.getInstance().addForegroundStateChangeListener(stateListener);
        }
    }

    public void addListener(AppStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AppStateListener listener) {
        listeners.remove(listener);
    }
}
