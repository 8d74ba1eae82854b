/*
 * The business kit's online-state contract: whether the driver is online (listening for orders),
 * the go-online and go-offline requests, and the listeners told when the state changes.
 * OnlineStateManager is the working state machine.
 */
package com.didi.sdk.business.core.carstatus.api;

import android.os.Bundle;

public interface OnlineStateBusinessServiceProvider {

    boolean isOnline();

    void addListener(OnlineStateListener listener);

    void removeListener(OnlineStateListener listener);

    /** Goes online (start off). */
    void startOff();

    void execute(Request request);

    /** Sends the request; the status listener hears its end as well as the registered listeners. */
    void execute(Request request, StatusListener listener);

    /** The last request sent, for a retry. */
    Request getLastRequest();

    /** Told when the driver goes online (start off) or offline (end off). */
    interface OnlineStateListener {
        /** @param success true when a request of this app made the change */
        void onStartOff(boolean success, Bundle extra);

        void onEndOff(boolean success, Bundle extra);

        /** A go-online request that was refused or failed. */
        default void onStartOffFail(boolean byRequest) {
        }

        /** A go-offline request that was refused or failed. */
        default void onEndOffFail(boolean byRequest) {
        }
    }

    /** The state with the given value ({@link State#ONLINE}, {@link State#OFFLINE}; any other keeps the state). */
    static State fromValue(int value) {
        return new State(value);
    }

    /** A state that the server or a dialog sets, not a request of this app. */
    class State {
        public static final int NONE = 0;
        public static final int ONLINE = 1;
        public static final int OFFLINE = 2;

        final int value;

        State(int value) {
            this.value = value;
        }
    }

    /** A state event that the server sends with the driver's info, by its event type (a state value). */
    class OnlineEvent extends State {
        OnlineEvent(int type) {
            super(type);
        }

        public static OnlineEvent fromType(int type) {
            return new OnlineEvent(type);
        }
    }

    /** The states that the callers read. */
    final class Companion {
        private Companion() {
        }

        public static State getCurrentState() {
            return fromValue(OnlineStateManager.getInstance().isOnline() ? State.ONLINE : State.OFFLINE);
        }

        public static State getOfflineState() {
            return fromValue(State.OFFLINE);
        }
    }

    /** A listener that hears the change as one online flag. */
    abstract class Base implements OnlineStateListener {
        @Override
        public void onStartOff(boolean success, Bundle extra) {
            onOnlineChanged(true);
        }

        @Override
        public void onEndOff(boolean success, Bundle extra) {
            onOnlineChanged(false);
        }

        public void onOnlineChanged(boolean online) {
        }

        /** Whether the driver is serving an order (the online state itself does not tell it). */
        public void onServiceStateChanged(boolean inService) {
        }
    }

    /** Hears the end of one request: the change, or that the state stayed as it was. */
    interface StatusListener extends OnlineStateListener {
        @Override
        default void onStartOff(boolean success, Bundle extra) {
        }

        @Override
        default void onEndOff(boolean success, Bundle extra) {
        }

        /** The request ended without a change (refused, stopped by an intercept or failed). */
        default void onStatusChanged(boolean online) {
        }
    }

    /** One go-online or go-offline request. */
    class Request {
        public static final int MODE_START_OFF = 0;
        public static final int MODE_END_OFF = 1;
        public static final String REASON_FACE_FAIL = "face_fail";
        public static final String REASON_VOICE_FAIL = "voice_fail";

        int mode = MODE_START_OFF;
        boolean force;
        boolean showDialog = true;
        int timeout = 20;
        String reason;

        public static Request getStartOffRequest() {
            return new Request().setMode(MODE_START_OFF);
        }

        public static Request getEndOffRequest() {
            return new Request().setMode(MODE_END_OFF);
        }

        /** Offline because the face check failed. */
        public static Request getFaceFailRequest() {
            return getEndOffRequest().setForce(true).setReason(REASON_FACE_FAIL);
        }

        /** Offline because the voice check failed. */
        public static Request getVoiceFailRequest() {
            return getEndOffRequest().setForce(true).setReason(REASON_VOICE_FAIL);
        }

        /** The same request again, confirmed (forced) after an intercept; an end off when none was sent. */
        public static Request wrap(Request request) {
            Request copy = request == null ? getEndOffRequest() : new Request().setMode(request.mode)
                    .setShowDialog(request.showDialog).setTimeout(request.timeout).setReason(request.reason);
            return copy.setForce(true);
        }

        public Request setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Request setForce(boolean force) {
            this.force = force;
            return this;
        }

        public Request setShowDialog(boolean showDialog) {
            this.showDialog = showDialog;
            return this;
        }

        /** In seconds. */
        public Request setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Request setReason(String reason) {
            this.reason = reason;
            return this;
        }
    }
}
