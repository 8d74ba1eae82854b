package com.didi.unifylogin.presenter;

import com.didi.unifylogin.base.presenter.Presenter;

/**
 * What the sign-in pages ask of their presenters, one contract a page kind.
 */
public final class PresenterContracts {
    private PresenterContracts() {
    }

    /** The email check page's presenter: submits the email typed in. */
    public interface EmailVerifyPresenter extends Presenter {
        void onNextClick();
    }

    /** The new email page's presenter: submits the email typed in. */
    public interface EmailSetPresenter extends Presenter {
        void submitEmail();
    }

    /** The certification page's presenter: submits the name and ID number typed in. */
    public interface CertificationPresenter extends Presenter {
        void onNextClick();
    }
}
