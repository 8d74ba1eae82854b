// The dialog kit's holder of what its dialogs and toasts need: the host's current activity and the
// toast look.
package com.didi.sdk.view.dialog;

import android.app.Activity;

public final class DialogInfoManager {

    /** Hands out the host's current activity, or null. */
    public interface ActivityHolder {
        Activity getActivity();
    }

    private static final DialogInfoManager INSTANCE = new DialogInfoManager();

    private volatile ActivityHolder activityHolder;
    private volatile ToastViewStyle toastStyle;

    private DialogInfoManager() {
    }

    public static DialogInfoManager getInstance() {
        return INSTANCE;
    }

    public ActivityHolder getActivityHolder() {
        return activityHolder;
    }

    public ToastViewStyle getToastStyle() {
        return toastStyle;
    }
}
