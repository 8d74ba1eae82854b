/*
 * Shows a confirmation page with the current phone masked. On the next tap it logs the click,
 * moves the login flow to the new-phone state and records the event. It uses a generic
 * BasePresenter with no page-specific logic, keeps the default background and is not full screen.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.base.presenter.Presenter;
import com.didi.unifylogin.base.view.BaseFragment;
import com.didi.unifylogin.base.view.FragmentBgStyle;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginLogger;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.phone.PhoneUtils;

public class PreSetCellFragment extends BaseFragment {

    protected Button nextButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_pre_set_cell, container, false);
        titleView = view.findViewById(R.id.tv_title);
        subTitleView = view.findViewById(R.id.tv_sub_title);
        nextButton = view.findViewById(R.id.btn_next);
        // loginModel is read while the view is being built, so the model must already hold the
        // phone when onCreateView runs. The string resource takes the masked phone as its format
        // argument.
        subTitleView.setText(getString(R.string.login_unify_current_phone,
                PhoneUtils.maskMiddle(loginModel.getPhone())));
        return view;
    }

    @Override
    public void bindListeners() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginLogger.log(logTag + " nextBtn click");
                // Navigation goes through stateController rather than the presenter. The tracker
                // event is sent after the state switch.
                stateController.switchState(LoginState.STATE_NEW_PHONE);
                new EventTracker("tone_p_x_login_confm_ck").send();
            }
        });
    }

    @Override
    public LoginState getState() {
        return LoginState.STATE_PRE_SET_CELL;
    }

    @Override
    protected Presenter createPresenter() {
        return new BasePresenter<>(this, rootView);
    }

    @Override
    public FragmentBgStyle getBgStyle() {
        return FragmentBgStyle.DEFAULT_STYLE;
    }

    @Override
    public boolean isFullScreen() {
        // Keeps this page out of full-screen mode.
        return false;
    }
}
