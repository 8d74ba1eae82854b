// The business kit's dialog manager: closes the dialogs that the dialog service shows on the page
// in front.
package com.didi.sdk.business.api;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class DialogManager {
    private static final DialogManager INSTANCE = new DialogManager();

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public void dismissDialog() {
        FragmentActivity top = ActivityTracker.getInstance().getTopActivity();
        if (top == null) {
            return;
        }
        for (Fragment fragment : top.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }
}
