/*
 * The business kit's car status service, under the name the app's dialogs use: the online-state
 * manager, whose state a dialog button may set.
 */
package com.didi.sdk.business.core.carstatus.api;

public interface CarStatusService extends OnlineStateBusinessServiceProvider {

    static CarStatusService getInstance() {
        return OnlineStateManager.getInstance();
    }

    /** Takes the given state (online, offline) with no request; any other value changes nothing. */
    void setOnlineState(State state);
}
