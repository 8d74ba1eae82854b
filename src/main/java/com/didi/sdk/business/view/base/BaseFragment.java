// The business view kit's base page: a presenter page whose group is its top presenter.
package com.didi.sdk.business.view.base;

public class BaseFragment<P extends PresenterGroup> extends PresenterFragment {

    protected P onCreateTopPresenter() {
        return null;
    }

    @Override
    protected PresenterGroup createPresenterGroup() {
        return onCreateTopPresenter();
    }
}
