package com.didi.unifylogin.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.presenter.Presenter;
import com.didi.unifylogin.base.view.BaseFragment;
import com.didi.unifylogin.presenter.LoginContract;
import com.didi.unifylogin.presenter.SetPasswordPresenter;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.hundredthirtysixqveafzck.PlainPromptView;

/**
 * The step the server asks for after a sign-in when the account has no password: the new password
 * is submitted with the next button; once it is set the flow goes on to its next step.
 */
public class SetPasswordFragment extends BaseFragment implements PlainPromptView {
    protected EditText passwordEdit;
    protected Button nextButton;
    protected TextView errorView;

    @Override
    protected Presenter createPresenter() {
        return new SetPasswordPresenter(this, rootView);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_set_password, container, false);
        passwordEdit = view.findViewById(R.id.et_password);
        nextButton = view.findViewById(R.id.btn_next);
        errorView = view.findViewById(R.id.tv_error);
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(rootView.getString(R.string.login_unify_set_password_title));
    }

    @Override
    public void bindListeners() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(null);
                ((LoginContract.PasswordSetter) presenter).setPassword(passwordEdit.getText().toString());
            }
        });
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_SET_PWD;
    }

    @Override
    public void setResult(int result) {
        if (result == Activity.RESULT_OK) {
            presenter.handleLoginState(getLoginState());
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
    public void setError(CharSequence error) {
        errorView.setText(error);
    }
}
