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
import com.didi.unifylogin.hundredthirtysixkfhbxuvo.SignInByCodePresenter;
import com.didi.unifylogin.presenter.contract.CodeSendContract;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.contract.CodeInputView;

/**
 * The verify-code step of signing in by code: on opening it has a code sent to the flow's number and
 * counts down to another (the resend link); the code typed in is submitted with the next button, or the
 * account's password used instead.
 */
public class VerifyCodeFragment extends BaseFragment implements CodeInputView {
    protected TextView sendToView;
    protected EditText codeEdit;
    protected Button nextButton;
    protected TextView errorView;
    protected TextView passwordView;
    protected TextView resendView;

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
        resendView = view.findViewById(R.id.tv_resend);
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(rootView.getString(R.string.login_unify_verify_code_title));
        updateView();
        sendCode();
    }

    /** Has a code sent to the number (by SMS) and starts the countdown to another. */
    protected void sendCode() {
        CodeSendContract sender = (CodeSendContract) presenter;
        sender.sendCode(0);
        sender.startCountDown();
    }

    /** Submits the code typed in. */
    protected void submitCode() {
        ((CodeSendContract) presenter).clearInput();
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
        resendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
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

    /** Tells how the code went out, under where it went. */
    @Override
    public void setHint(int messageRes) {
        updateView();
        sendToView.append("\n" + rootView.getString(messageRes));
    }

    /** A voice call brings the code. */
    @Override
    public void startAnimation() {
        setHint(R.string.login_unify_voice_code_coming);
    }

    @Override
    public void stopAnimation() {
        updateView();
    }

    @Override
    public void setCountdown(int seconds) {
        resendView.setEnabled(false);
        resendView.setText(rootView.getString(R.string.login_unify_resend_countdown, seconds));
    }

    /** The countdown is over: the code may be sent again. */
    @Override
    public void hideProgress() {
        resendView.setEnabled(true);
        resendView.setText(R.string.login_unify_resend_code);
    }

    /** A negative progress is the step done: the flow ends. */
    @Override
    public void setProgress(int progress) {
        if (progress < 0) {
            onFlowFinish(android.app.Activity.RESULT_OK);
        }
    }
}
