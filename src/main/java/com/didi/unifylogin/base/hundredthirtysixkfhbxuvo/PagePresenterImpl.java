/*
 * Presenter for page views; applying the page state advances the flow from the view's current
 * page.
 */
package com.didi.unifylogin.base.hundredthirtysixkfhbxuvo;

import android.content.Context;

import com.didi.unifylogin.base.view.ability.PageView;
import com.didi.unifylogin.base.presenter.Presenter;

public class PagePresenterImpl<V extends PageView> extends BasePresenter<V> implements PagePresenter {
    public PagePresenterImpl(V view, Context context) {
        super(view, context);
    }

    @Override
    public void applyPageState() {
        // Same as goNext: getPages() is the current step, so the state after it is dispatched.
        handleLoginState(view.getPages());
    }
}
