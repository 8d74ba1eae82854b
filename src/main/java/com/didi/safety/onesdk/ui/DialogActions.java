package com.didi.safety.onesdk.ui;

/**
 * The actions a collection dialog's buttons run.
 */
public final class DialogActions {

    private DialogActions() {
    }

    public interface Action {
        void onAction();
    }
}
