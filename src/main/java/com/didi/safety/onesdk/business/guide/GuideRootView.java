package com.didi.safety.onesdk.business.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container a guide page is put in, with the presenter that hears the page.
 */
public class GuideRootView extends FrameLayout {

    private GuidePresenter presenter;

    public GuideRootView(Context context) {
        super(context);
    }

    public GuideRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPresenter(GuidePresenter presenter) {
        this.presenter = presenter;
    }

    public GuidePresenter getPresenter() {
        return presenter;
    }
}
