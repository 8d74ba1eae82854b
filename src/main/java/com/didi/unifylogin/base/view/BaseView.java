/*
 * Sign-in kit: the contract of every sign-in page that
 * its presenters drive.
 */
package com.didi.unifylogin.base.view;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.utils.LoginState;

public interface BaseView {
    FragmentMessenger getMessenger();

    /** The step this page shows. */
    LoginState getPages();

    void setButtonEnabled(boolean enabled);

    void showLoading(String msg);

    boolean shouldFetchActions();

    void onFlowFinish(int result);
}
