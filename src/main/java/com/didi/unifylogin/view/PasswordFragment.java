package com.didi.unifylogin.view;

import android.app.AlertDialog;
import android.text.TextUtils;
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
import com.didi.unifylogin.presenter.PasswordLoginPresenter;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.contract.PasswordView;

/**
 * The password step of signing in: the password of the flow's account is submitted with the next
 * button; the page also offers forgetting the password and another way of signing in.
 */
public class PasswordFragment extends BaseFragment implements PasswordView {
    protected EditText passwordEdit;
    protected Button nextButton;
    protected TextView errorView;
    protected TextView switchView;
    protected TextView forgetView;

    @Override
    protected Presenter createPresenter() {
        return new PasswordLoginPresenter(this, rootView);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_password, container, false);
        passwordEdit = view.findViewById(R.id.et_password);
        nextButton = view.findViewById(R.id.btn_next);
        errorView = view.findViewById(R.id.tv_error);
        switchView = view.findViewById(R.id.tv_switch);
        forgetView = view.findViewById(R.id.tv_forget_password);
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(rootView.getString(R.string.login_unify_password_title));
        ((LoginContract.LoginPresenter) presenter).onStart();
    }

    @Override
    public void bindListeners() {
        final LoginContract.LoginPresenter passwordPresenter = (LoginContract.LoginPresenter) presenter;
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(null);
                passwordPresenter.login(passwordEdit.getText().toString());
            }
        });
        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                KeyboardState.shown = hasFocus;
            }
        });
        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordPresenter.onSwitchClicked();
            }
        });
        forgetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordPresenter.onForgetPassword();
            }
        });
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_PASSWORD;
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

    @Override
    public void setPassword(String password) {
        passwordEdit.setText(password);
    }

    @Override
    public void setSwitchText(String text) {
        switchView.setText(text);
        switchView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showDialog(String title, String message, String positive, String negative,
                           final View.OnClickListener onPositive, final View.OnClickListener onNegative) {
        new AlertDialog.Builder(rootView)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> onPositive.onClick(null))
                .setNegativeButton(negative, (dialog, which) -> onNegative.onClick(null))
                .show();
    }
}
