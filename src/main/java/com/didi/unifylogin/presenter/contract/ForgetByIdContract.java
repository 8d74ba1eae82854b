package com.didi.unifylogin.presenter.contract;

import com.didi.unifylogin.presenter.PresenterContracts;

/**
 * A forgotten password found again by the account holder's identity: the certification page's next
 * button in the forget-password scene.
 */
public interface ForgetByIdContract extends PresenterContracts.CertificationPresenter {
    void submit();

    @Override
    default void onNextClick() {
        submit();
    }
}
