package com.didi.unifylogin.presenter.contract;

import com.didi.unifylogin.presenter.PresenterContracts;

/**
 * A forgotten password found again by the account's email: the email check page's next button in
 * the forget-password scene.
 */
public interface ForgetByEmailContract extends PresenterContracts.EmailVerifyPresenter {
    void submit();

    @Override
    default void onNextClick() {
        submit();
    }
}
