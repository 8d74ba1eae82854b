/*
 * Part of the sign-in kit: the phone page's one-key sign-in
 * settings: whether a carrier one-key sign-in is registered, opening its page, and the failed tries
 * counted since the process started (each reset after a failed try counts one).
 */
package com.didi.unifylogin.onekey;

import android.content.Context;

import com.didi.thirdpartylogin.base.RecordResult2;
import com.didi.unifylogin.base.manager.FragmentSwitcher;
import com.didi.unifylogin.base.view.BaseView;
import com.didi.unifylogin.utils.LoginState;

public final class OneKeyConfig {
    private static int failCount;

    private OneKeyConfig() {
    }

    public static boolean isEnabled() {
        return RecordResult2.getOneKeyLogin() != null;
    }

    /** Opens the one-key page from the page of the view. */
    public static void startOneKey(BaseView view, Context context) {
        FragmentSwitcher.transform(view.getPages(), LoginState.STATE_ONE_KEY, view);
    }

    /** The one-key try failed: its state is dropped and the failure counted. */
    public static synchronized void reset() {
        failCount++;
    }

    public static synchronized int getFailCount() {
        return failCount;
    }
}
