package com.didi.unifylogin.presenter.contract;

import com.didi.unifylogin.base.presenter.Presenter;

/**
 * The new number page's presenter: checks the number typed is another than the account's.
 */
public interface ChangePhoneContract extends Presenter {
    void checkNewPhone();
}
