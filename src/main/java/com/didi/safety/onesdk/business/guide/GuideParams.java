package com.didi.safety.onesdk.business.guide;

/**
 * What a guide page is opened with: the presenter that hears it.
 */
public class GuideParams {
    public GuidePresenter presenter;

    public GuideParams(GuidePresenter presenter) {
        this.presenter = presenter;
    }
}
