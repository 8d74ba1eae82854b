package com.fennevex.pay.pay.presenter.impl;

import com.fennevex.pay.pay.view.FinPayPwdInputView;
import com.fennevex.pay.pay.view.PayPasswordView;

/**
 * The password page opened on its own (not in the cashier): its page's links are the forgotten
 * password, the agreement's tick and closing; back leaves it too.
 */
public abstract class BaseVerifyPresenter extends PasswordPresenter {
    protected FinPayPwdInputView pwdInputView;

    @Override
    public void start() {
        super.start();
        if (view instanceof PayPasswordView) {
            pwdInputView = ((PayPasswordView) view).getPwdInputView();
        }
    }

    public abstract void onForgetPassword();

    public abstract void setAgreementChecked(boolean agreementChecked);

    public abstract void onClose();

    /** The page's back key. */
    public void onBackPressed() {
    }

    @Override
    public void confirmPay() {
        onForgetPassword();
    }

    @Override
    public void setPasswordEnabled(boolean enabled) {
        setAgreementChecked(enabled);
    }

    @Override
    public void showPasswordPage() {
        onClose();
    }
}
