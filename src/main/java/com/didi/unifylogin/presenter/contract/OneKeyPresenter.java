package com.didi.unifylogin.presenter.contract;

import com.didi.thirdpartylogin.base.SocialAccount;
import com.didi.unifylogin.base.presenter.SceneState;

import java.util.List;

/**
 * Presenter of the one-key sign-in page: signs in with the carrier's number, or with another sign-in
 * channel the page offers.
 */
public interface OneKeyPresenter extends SceneState {

    List<SocialAccount> getSocialAccounts();

    void selectAccount(SocialAccount account);

    /** The driver confirms signing in with the number shown. */
    void confirm();
}
