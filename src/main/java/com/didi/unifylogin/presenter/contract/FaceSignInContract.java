package com.didi.unifylogin.presenter.contract;

import com.didi.unifylogin.base.presenter.Presenter;

/** Signing in by face: the pre-face page's next button starts it. */
public interface FaceSignInContract extends Presenter {
    void signIn();

    default void submit() {
        signIn();
    }
}
