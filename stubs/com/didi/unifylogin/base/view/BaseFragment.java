/*
 * Part of the sign-in kit (the sign-in service is not rebuilt): the base of the sign-in pages. It
 * makes the page's view (createView, or onCreateView with two arguments), finds its title and
 * subtitle, makes its presenter, then sets the view up and binds its listeners; steps move on
 * through the host activity.
 */
package com.didi.unifylogin.base.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peltelin.driver.R;
import com.didi.unifylogin.base.manager.FragmentSwitcher;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.presenter.Presenter;
import com.didi.unifylogin.utils.LoginState;

public abstract class BaseFragment extends Fragment implements BaseView {
    /** The page's context (the host activity once attached). */
    protected Context rootView;
    protected TextView titleView;
    protected TextView subTitleView;
    protected LoginModel loginModel;
    protected Presenter presenter;
    protected final String logTag = getClass().getSimpleName();
    protected final StateController stateController = new StateController();
    private FragmentMessenger messenger = new FragmentMessenger();

    /** Moves the flow from this page to another step. */
    public class StateController {
        public void switchState(LoginState state) {
            FragmentSwitcher.transform(getState(), state, BaseFragment.this);
        }
    }

    protected abstract Presenter createPresenter();

    public View createView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return createView(inflater, container);
    }

    public void bindListeners() {
    }

    protected void initView() {
    }

    /** Fills the page from the flow's data, after initView. */
    protected void initData() {
    }

    public LoginState getLoginState() {
        return null;
    }

    public LoginState getState() {
        return getLoginState();
    }

    public FragmentBgStyle getBgStyle() {
        return FragmentBgStyle.DEFAULT_STYLE;
    }

    public boolean isFullScreen() {
        return false;
    }

    public void setMessenger(FragmentMessenger messenger) {
        if (messenger != null) {
            this.messenger = messenger;
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setSubTitle(String subTitle) {
        if (subTitleView != null) {
            subTitleView.setText(subTitle);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        rootView = context;
        loginModel = LoginModel.getInstance(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateView(inflater, container);
        if (titleView == null) {
            titleView = view.findViewById(R.id.tv_title);
        }
        if (subTitleView == null) {
            subTitleView = view.findViewById(R.id.tv_sub_title);
        }
        presenter = createPresenter();
        initView();
        initData();
        bindListeners();
        return view;
    }

    @Override
    public FragmentMessenger getMessenger() {
        return messenger;
    }

    @Override
    public LoginState getPages() {
        return getState();
    }

    /** Pages without a submit button have nothing to enable. */
    @Override
    public void setButtonEnabled(boolean enabled) {
    }

    @Override
    public void showLoading(String msg) {
        if (getActivity() instanceof AbsLoginBaseActivity) {
            ((AbsLoginBaseActivity) getActivity()).showLoading(msg);
        }
    }

    @Override
    public boolean shouldFetchActions() {
        return true;
    }

    /** The flow is over: the host closes with the result. */
    @Override
    public void onFlowFinish(int result) {
        if (getActivity() != null) {
            getActivity().setResult(result);
            getActivity().finish();
        }
    }
}
