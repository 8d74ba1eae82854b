/*
 * Immutable pair of an enabled flag and a numeric state, with four named state codes and a check
 * for the first one.
 */
package com.didi.security.diface.appeal.model;

public class AppealState {

    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final int STATE_FOUR = 4;
    public final boolean enabled;
    public final int state;

    public AppealState(boolean enabled, int state) {
        this.enabled = enabled;
        this.state = state;
    }

    public boolean isStateOne() {
        return state == STATE_ONE;
    }
}
