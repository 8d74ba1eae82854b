/*
 * The business kit's car status manager, under the name the app's permission check uses: the
 * online-state manager.
 */
package com.didi.sdk.business.core.carstatus.api;

public interface CarStatusManager extends OnlineStateBusinessServiceProvider {

    static CarStatusManager getInstance() {
        return OnlineStateManager.getInstance();
    }

    /** Takes the given state and tells the listeners of it again, changed or not. */
    void update(State state);
}
