/*
 * Keeps one static listener with start and stop callbacks; clear removes it, after which
 * getListener returns null.
 */
package com.didi.payment.base.holder;

public class StateListenerHolder{
    private static StateListener listener;

    public static void clear() {
        listener = null;
    }

    /**
     * Returns null if the listener was never set or has been cleared.
     */
    public static StateListener getListener() {
        return listener;
    }

    public static void setListener(StateListener listener) {
        StateListenerHolder.listener = listener;
    }

    public interface StateListener {
        void onStart();
        void onStop();
    }

}
