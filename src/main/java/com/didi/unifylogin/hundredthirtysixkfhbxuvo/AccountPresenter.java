package com.didi.unifylogin.hundredthirtysixkfhbxuvo;

import android.content.Context;

import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.base.view.BaseView;

/**
 * Base of the presenters of an account step: each submits what its page holds through
 * clearInput(), as the code step's presenters do.
 */
public abstract class AccountPresenter<V extends BaseView> extends BasePresenter<V> {

    public AccountPresenter(V view, Context context) {
        super(view, context);
    }

    /** Submits what the page holds. */
    public abstract void clearInput();
}
