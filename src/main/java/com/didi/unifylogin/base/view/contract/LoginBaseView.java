/*
 * Sign-in kit: a sign-in page that answers requests:
 * its host activity, and the loading and error it shows.
 */
package com.didi.unifylogin.base.view.contract;

import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.base.view.BaseView;

public interface LoginBaseView extends BaseView {
    /** The activity hosting the page, or null once it has left it. */
    AbsLoginBaseActivity getHostActivity();

    void hideLoading();

    void showError(int messageRes);

    void showError(String message);

    /** Shows the page's error, or clears it with null. */
    void setError(CharSequence error);
}
