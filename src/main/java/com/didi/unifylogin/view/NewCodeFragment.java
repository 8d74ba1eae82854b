package com.didi.unifylogin.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.presenter.Presenter;
import com.didi.unifylogin.hundredthirtysixkfhbxuvo.SetCellPresenter;
import com.didi.unifylogin.presenter.LoginContract;
import com.didi.unifylogin.presenter.contract.CodeSendContract;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.ability.SetCellView;

/**
 * The code step of a number change (STATE_NEW_CODE): the code page, its code sent to the new number
 * (the flow's number since the new number page), which next gives the account with the code typed. The
 * page's lower link sends the code again once the countdown is over.
 */
public class NewCodeFragment extends VerifyCodeFragment implements SetCellView {

    @Override
    protected Presenter createPresenter() {
        return new SetCellPresenter(this, rootView);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        passwordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
    }

    @Override
    protected void updateView() {
        sendToView.setText(getString(R.string.login_unify_verify_code_send_to, getMessenger().getPhone()));
    }

    @Override
    protected void sendCode() {
        CodeSendContract sender = (CodeSendContract) presenter;
        sender.sendCode(0);
        sender.startCountDown();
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

    @Override
    public void setHint(int messageRes) {
        updateView();
        sendToView.append("\n" + getString(messageRes));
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
        passwordView.setEnabled(false);
        passwordView.setText(getString(R.string.login_unify_resend_countdown, seconds));
    }

    /** The countdown is over: the code may be sent again. */
    @Override
    public void hideProgress() {
        passwordView.setEnabled(true);
        passwordView.setText(R.string.login_unify_resend_code);
    }

    /** A negative progress is the change done (the real-name round's answer): the flow ends. */
    @Override
    public void setProgress(int progress) {
        if (progress < 0) {
            onFlowFinish(Activity.RESULT_OK);
        }
    }
}
