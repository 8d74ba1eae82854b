package com.didi.unifylogin.presenter.contract;

import com.didi.unifylogin.base.presenter.Presenter;

/** The account deletion page's presenter: its button (confirm, or close after a refusal) and the step after it. */
public interface DeleteAccountContract extends Presenter {

    /** The deletion is confirmed: the flow goes on to the code step. */
    void goNext();

    /** The page's button. */
    void showUser();
}
