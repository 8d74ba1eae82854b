package com.didi.unifylogin.presenter;

/** What the sign-in pages ask of their presenters. */
public interface LoginContract {

    /** The password page's presenter. */
    interface LoginPresenter {
        void onForgetPassword();

        /** Sends the password again once a captcha has been asked for. */
        void getCode();

        void onStart();

        void login(String password);

        void onSwitchClicked();
    }

    /** The number change's code page's presenter: sets the account's number with the code typed. */
    interface CellSubmit {
        void submit();
    }

    /** The set-password page's presenter. */
    interface PasswordSetter {
        void setPassword(String pwd);
    }

    /** A page's presenter that submits what its page holds. */
    interface Submitter {
        void submit();
    }

    /** The identity check page's presenter. */
    interface IdentityPresenter extends Submitter {
    }
}
