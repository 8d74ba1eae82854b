// The business view kit's dialog helper: the same dialog queue under the helper's name; hands on to
// DialogManager.
package com.didi.sdk.business.view;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentDialogHelper {
    private static final FragmentDialogHelper INSTANCE = new FragmentDialogHelper();

    private FragmentDialogHelper() {
    }

    public static FragmentDialogHelper getInstance() {
        return INSTANCE;
    }

    public void show(FragmentManager fm, DialogFragment dialog, int priority) {
        DialogManager.getInstance().show(fm, dialog, priority);
    }
}
