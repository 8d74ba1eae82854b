package com.fennevex.pay.pay.contract;

/** What the password page asks of its presenter. */
public interface PasswordEvents {
    void verifyPassword(String password);

    void onCancel();

    void onLocked();

    /** The page's back arrow. */
    void showPasswordPage();

    /** The forgotten-password link. */
    void confirmPay();

    void setPasswordEnabled(boolean enabled);

    void openAgreement();
}
