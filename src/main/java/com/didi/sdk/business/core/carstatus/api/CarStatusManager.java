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

    /** Ended off: the driver is not online. */
    default boolean isEndOff() {
        return !isOnline();
    }

    /** An end-off request was sent and the driver is still online. */
    default boolean isPerformingEndOff() {
        Request last = getLastRequest();
        return last != null && last.mode == Request.MODE_END_OFF && isOnline();
    }

    default void setState(State state) {
        update(state);
    }

    /** The manager shows no end-off intercept dialog of its own, so none is ever showing. */
    default InterceptDialog getEndOffInterceptDialog() {
        return () -> false;
    }

    interface InterceptDialog {
        boolean isShowing();
    }
}
