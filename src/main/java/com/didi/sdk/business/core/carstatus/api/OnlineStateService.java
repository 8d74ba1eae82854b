/*
 * The business kit's online-state service, under the name the app's start uses: the online-state
 * manager, which also takes the state events that the server sends with the driver's info.
 */
package com.didi.sdk.business.core.carstatus.api;

public interface OnlineStateService extends OnlineStateBusinessServiceProvider {

    static OnlineStateService getInstance() {
        return OnlineStateManager.getInstance();
    }

    /** Takes the state the event gives (online, offline); an event of another type changes nothing. */
    void dispatchEvent(OnlineEvent event);
}
