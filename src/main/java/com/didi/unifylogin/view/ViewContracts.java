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
}
