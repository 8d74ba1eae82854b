// The business kit's AppStateServiceProvider: the app's foreground/background state service and its
// listener types. State 1 is foreground, 2 background.
package com.didi.sdk.business.api;

public interface AppStateServiceProvider {
    int STATE_FOREGROUND = 1;
    int STATE_BACKGROUND = 2;

    void addForegroundStateChangeListener(ForegroundStateListener listener);

    void removeForegroundStateChangeListener(ForegroundStateListener listener);

    interface ForegroundStateListener {
        void onForegroundStateChanged(int state);
    }

    interface ForegroundStateChangeListener extends ForegroundStateListener {
    }

    interface ForegroundListener extends ForegroundStateListener {
    }

    interface AppStateListener extends ForegroundStateListener {
    }
}
