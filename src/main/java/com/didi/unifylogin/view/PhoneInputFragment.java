package com.didi.unifylogin.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.presenter.Presenter;
import com.didi.unifylogin.base.view.BaseFragment;
import com.didi.unifylogin.utils.LoginState;

/**
 * The first step of signing in: the number to sign in with. Next keeps it in the flow's model and
 * goes on to the verify-code step (signing in by code).
 */
public class PhoneInputFragment extends BaseFragment {
    protected EditText phoneInput;
    protected Button nextButton;
    protected TextView errorView;
    protected View thirdPartyView;
    protected View otherWayView;

    @Override
    protected Presenter createPresenter() {
        return new BasePresenter<>(this, rootView);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_phone_input, container, false);
        phoneInput = view.findViewById(R.id.et_phone);
        nextButton = view.findViewById(R.id.btn_next);
        errorView = view.findViewById(R.id.tv_error);
        thirdPartyView = view.findViewById(R.id.ll_third_party);
        otherWayView = view.findViewById(R.id.tv_other_way);
        return view;
    }

    /** Sets the page's texts and the number the flow already has. */
    @Override
    protected void initContent() {
        setTitle(rootView.getString(R.string.login_unify_input_phone_title));
        String phone = LoginModel.getInstance(rootView).getPhone();
        if (!TextUtils.isEmpty(phone)) {
            phoneInput.setText(phone);
        }
    }

    @Override
    public void bindListeners() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneInput.getText().toString().trim();
                if (phone.isEmpty()) {
                    errorView.setText(R.string.login_unify_input_phone_empty);
                    return;
                }
                errorView.setText(null);
                LoginModel.getInstance(rootView).setPhone(phone);
                getMessenger().setSecret(phone);
                presenter.setScene(LoginScene.SCENE_CODE_LOGIN);
                presenter.dispatchState(LoginState.STATE_CODE);
            }
        });
    }

    public void showThirdPartyLogins(boolean show) {
        thirdPartyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setOtherWayVisible(boolean visible) {
        otherWayView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_INPUT_PHONE;
    }
}
