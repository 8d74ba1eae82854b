package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.presenter.Presenter;
import com.didi.unifylogin.hundredthirtysixkfhbxuvo.ResetPasswordPresenter;
import com.didi.unifylogin.presenter.LoginContract;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.contract.ResetPasswordView;

/**
 * Changing the password of the signed-in account (the kit's facade opens it): the current password and
 * the new one go with the next button; once changed, the flow ends with RESULT_OK.
 */
public class ResetPasswordFragment extends SetPasswordFragment implements ResetPasswordView {
    private EditText newPasswordEdit;

    @Override
    protected Presenter createPresenter() {
        return new ResetPasswordPresenter(this, rootView);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_reset_password, container, false);
        passwordEdit = view.findViewById(R.id.et_password);
        newPasswordEdit = view.findViewById(R.id.et_new_password);
        nextButton = view.findViewById(R.id.btn_next);
        errorView = view.findViewById(R.id.tv_error);
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(rootView.getString(R.string.login_unify_reset_password_title));
    }

    @Override
    public void bindListeners() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(null);
                ((LoginContract.Submitter) presenter).submit();
            }
        });
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_RESET_PWD;
    }

    @Override
    public void setResult(int result) {
        onFlowFinish(result);
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public String getActionLabel() {
        return newPasswordEdit.getText().toString();
    }
}
