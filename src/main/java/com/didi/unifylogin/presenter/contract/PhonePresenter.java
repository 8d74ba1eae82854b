package com.didi.unifylogin.presenter.contract;

import com.didi.thirdpartylogin.base.ThirdPartyLoginType;
import com.didi.unifylogin.base.presenter.Presenter;

import java.util.List;

/**
 * The phone page's presenter: the other ways of signing in it offers, its next step, and signing in
 * through one of them.
 */
public interface PhonePresenter extends Presenter {

    void onStart();

    void onStop();

    List<ThirdPartyLoginType> getSocialAccounts();

    void onNextClick();

    void loginWith(ThirdPartyLoginType loginType);
}
