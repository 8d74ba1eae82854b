/*
 * Shows a static forget-cell screen. It inflates its layout, sets the title and subtitle from
 * string resources in initView, and registers no listeners. It is driven by a plain BasePresenter
 * and reports STATE_FORGET_CELL.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.base.presenter.Presenter;
import com.didi.unifylogin.base.view.BaseFragment;
import com.didi.unifylogin.utils.LoginState;

public class ForgetCellFragment extends BaseFragment {

    @Override
    protected Presenter createPresenter() {
        return new BasePresenter<>(this, rootView);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.login_unify_fragment_forget_cell, container, false);
    }

    @Override
    public void bindListeners() {

    }

    @Override
    protected void initView() {
        super.initView();
        // rootView is used here without a null check, so it must already be set when initView
        // runs.
        setTitle(rootView.getString(R.string.login_unify_forget_cell));
        setSubTitle(rootView.getString(R.string.login_unify_forget_cell_tips_1));
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_FORGET_CELL;
    }
}
