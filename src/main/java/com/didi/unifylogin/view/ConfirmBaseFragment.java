package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.base.presenter.Presenter;
import com.didi.unifylogin.base.view.BaseFragment;
import com.didi.unifylogin.utils.LoginState;

/**
 * Base of the confirm pages: a title, a subtitle and a next button; each page names its state and
 * what the button does.
 */
public abstract class ConfirmBaseFragment extends BaseFragment {

    protected Button nextButton;

    public abstract LoginState getNowState();

    public abstract void setListener();

    @Override
    protected Presenter createPresenter() {
        return new BasePresenter<>(this, rootView);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_pre_set_cell, container, false);
        nextButton = view.findViewById(R.id.btn_next);
        return view;
    }

    /** The server's word that brought the flow here (the step before left it), shown as the subtitle. */
    @Override
    protected void initView() {
        super.initView();
        if (getMessenger().getTempData() != null) {
            setSubTitle(getMessenger().getTempData());
        }
    }

    @Override
    public void bindListeners() {
        setListener();
    }

    @Override
    public LoginState getState() {
        return getNowState();
    }
}
