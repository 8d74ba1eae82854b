package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.presenter.Presenter;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.base.view.BaseFragment;
import com.didi.unifylogin.hundredthirtysixkfhbxuvo.CodePresenter;
import com.didi.unifylogin.hundredthirtysixkfhbxuvo.SignInByCodePresenter;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.contract.CodeInputView;

/**
 * The verify-code step of signing in by code: on opening it has a code sent to the flow's number;
 * the code typed in is submitted with the next button, or the account's password used instead.
 */
public class VerifyCodeFragment extends BaseFragment implements CodeInputView {
    protected TextView sendToView;
    protected EditText codeEdit;
    protected Button nextButton;
    protected TextView errorView;
    protected TextView passwordView;

    @Override
    protected Presenter createPresenter() {
        return new SignInByCodePresenter(this, rootView);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_verify_code, container, false);
        sendToView = view.findViewById(R.id.tv_send_to);
        codeEdit = view.findViewById(R.id.et_code);
        nextButton = view.findViewById(R.id.btn_next);
        errorView = view.findViewById(R.id.tv_error);
        passwordView = view.findViewById(R.id.tv_password);
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(rootView.getString(R.string.login_unify_verify_code_title));
        updateView();
        sendCode();
    }

    /** Has a code sent to the number. */
    protected void sendCode() {
        ((CodePresenter) presenter).sendCode();
    }

    /** Submits the code typed in. */
    protected void submitCode() {
        ((CodePresenter) presenter).clearInput();
    }

    /** Shows where the code went. */
    protected void updateView() {
        sendToView.setText(rootView.getString(R.string.login_unify_verify_code_send_to,
                LoginModel.getInstance(rootView).getPhone()));
    }

    @Override
    public void bindListeners() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(null);
                submitCode();
            }
        });
        passwordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setScene(LoginScene.SCENE_PWD_LOGIN);
                presenter.dispatchState(LoginState.STATE_PASSWORD);
            }
        });
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_CODE;
    }

    @Override
    public String getStatusText() {
        return codeEdit.getText().toString().trim();
    }

    @Override
    public void setError(CharSequence error) {
        errorView.setText(error);
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof AbsLoginBaseActivity) {
            ((AbsLoginBaseActivity) getActivity()).dismissLoading();
        }
    }

    @Override
    public void showError(int messageRes) {
        setError(rootView.getString(messageRes));
    }

    @Override
    public void showError(String message) {
        setError(message);
    }

    @Override
    public void showTooManyAttempts() {
        setError(rootView.getString(R.string.login_unify_too_many_attempts));
        nextButton.setEnabled(false);
    }

    @Override
    public void showRetry() {
        codeEdit.setText("");
    }
}
