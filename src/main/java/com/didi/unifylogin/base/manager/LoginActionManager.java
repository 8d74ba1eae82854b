/*
 * Sign-in kit: the steps the server asks for after a
 * sign-in (each action named after its step), walked in order.
 */
package com.didi.unifylogin.base.manager;

import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.utils.LoginState;

import java.util.ArrayList;
import java.util.List;

public final class LoginActionManager {
    private static final List<LoginState> STATES = new ArrayList<>();
    private static final List<ActionResponse.Action> ACTIONS = new ArrayList<>();

    private LoginActionManager() {
    }

    public static synchronized void setActions(List<ActionResponse.Action> actions) {
        STATES.clear();
        ACTIONS.clear();
        if (actions != null) {
            for (ActionResponse.Action action : actions) {
                STATES.add(LoginState.valueOf(action.name));
                ACTIONS.add(action);
            }
        }
    }

    /** The action that asked for the step, or null when none did. */
    public static synchronized ActionResponse.Action getAction(LoginState state) {
        int index = STATES.indexOf(state);
        return index < 0 ? null : ACTIONS.get(index);
    }

    /** The step after current (the first with null), or null when the flow is over. */
    public static synchronized LoginState nextState(LoginState current) {
        int next = current == null ? 0 : STATES.indexOf(current) + 1;
        if (current != null && next == 0) {
            return null;
        }
        return next < STATES.size() ? STATES.get(next) : null;
    }
}
