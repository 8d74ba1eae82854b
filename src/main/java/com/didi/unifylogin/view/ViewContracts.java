package com.didi.unifylogin.view;

/**
 * What the sign-in presenters ask of their pages, one contract a page kind.
 */
public final class ViewContracts {
    private ViewContracts() {
    }

    /** A page with one input (its hint) that is checked before it is submitted. */
    public interface HintView extends com.didi.unifylogin.view.hundredthirtysixqveafzck.HintView {
        boolean isInputValid();
    }

    /** The certification page: the name (its hint), last name and ID number (its message) typed in. */
    public interface CertificationView extends com.didi.unifylogin.base.view.contract.LoginBaseView {
        String getHint();

        String getLastName();

        String getMessage();
    }
}
