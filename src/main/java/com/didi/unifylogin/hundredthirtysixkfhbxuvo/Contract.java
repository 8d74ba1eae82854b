package com.didi.unifylogin.hundredthirtysixkfhbxuvo;

import com.didi.unifylogin.base.presenter.Presenter;
import com.didi.unifylogin.presenter.PresenterContracts;

/**
 * Contracts of the account steps' presenters.
 */
public final class Contract {
    private Contract() {
    }

    /** The account's email and its activation: what the server knows of it, and a new activation mail. */
    public interface EmailInfo extends Presenter {
        void getEmailInfo();

        void onRpcStart();
    }

    /** The identity certification step: opens the server's certification page and checks the account's status. */
    public interface TicketView extends Presenter {
        void openCertification(String url);

        void checkIdentityStatus();
    }

    /** The info step: the holder's details submitted (showAccountList), or the step passed by (goNext). */
    public interface InfoPresenter extends Presenter {
        void showAccountList();

        void goNext();

        default void submitInfo() {
            showAccountList();
        }
    }

    /** Signing in by code with the account's email checked: the email check page's next button. */
    public interface EmailSignIn extends PresenterContracts.EmailVerifyPresenter {
        void signInByEmail();

        @Override
        default void onNextClick() {
            signInByEmail();
        }
    }
}
