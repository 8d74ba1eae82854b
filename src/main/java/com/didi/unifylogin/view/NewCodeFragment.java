package com.didi.unifylogin.view;

import android.app.AlertDialog;
import android.view.View;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.presenter.Presenter;
import com.didi.unifylogin.hundredthirtysixkfhbxuvo.SetCellPresenter;
import com.didi.unifylogin.presenter.LoginContract;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.ability.SetCellView;

/**
 * The code step of a number change (STATE_NEW_CODE): the code page, its code sent to the new number
 * (the flow's number since the new number page), which next gives the account with the code typed.
 */
public class NewCodeFragment extends VerifyCodeFragment implements SetCellView {

    @Override
    protected Presenter createPresenter() {
        return new SetCellPresenter(this, rootView);
    }

    @Override
    protected void initView() {
        super.initView();
        passwordView.setVisibility(View.GONE);
    }

    @Override
    protected void updateView() {
        sendToView.setText(getString(R.string.login_unify_verify_code_send_to, getMessenger().getPhone()));
    }

    @Override
    protected void submitCode() {
        getMessenger().setCode(getStatusText());
        ((LoginContract.CellSubmit) presenter).submit();
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_NEW_CODE;
    }

    @Override
    public String getCell() {
        return loginModel.getPhone();
    }

    @Override
    public void showToast(int messageRes) {
        showToast(getString(messageRes));
    }

    @Override
    public void showDialog(String title, String message, String confirmText, String cancelText,
                           final View.OnClickListener confirmListener, final View.OnClickListener cancelListener) {
        new AlertDialog.Builder(rootView)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(confirmText, (dialog, which) -> confirmListener.onClick(null))
                .setNegativeButton(cancelText, (dialog, which) -> cancelListener.onClick(null))
                .show();
    }
}
