/*
 * Sign-in kit: the activity that hosts the sign-in pages;
 * it shows each step's page over the last, a loading dialog and error messages.
 */
package com.didi.unifylogin.base.view;

import android.app.ProgressDialog;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.didi.unifylogin.base.manager.FragmentSwitcher;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.utils.LoginState;

public class AbsLoginBaseActivity extends FragmentActivity {
    private ProgressDialog loading;
    private LoginState currentState;
    private FragmentMessenger currentMessenger;
    private int flowResult = RESULT_CANCELED;

    public void showLoading(String msg) {
        if (loading == null) {
            loading = new ProgressDialog(this);
            loading.setCancelable(false);
        }
        loading.setMessage(msg);
        loading.show();
    }

    /** Shows the page of the step, handing it the flow's messenger; false when the step has none. */
    public boolean showPage(LoginState state, FragmentMessenger messenger) {
        BaseFragment page = FragmentSwitcher.create(state);
        if (page == null) {
            return false;
        }
        page.setMessenger(messenger);
        currentState = state;
        currentMessenger = messenger;
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, page, state.name())
                .addToBackStack(state.name())
                .commitAllowingStateLoss();
        return true;
    }

    /** The number of the step shown last (LoginState.getCode), or -1 before any. */
    public int getCurrentState() {
        return currentState == null ? -1 : currentState.getCode();
    }

    /** Shows the step of the number, with the flow's messenger. */
    public void gotoState(int code) {
        showPage(LoginState.values()[code], currentMessenger);
    }

    /** The flow is over: the activity closes with the result. */
    public void finishFlow(int result) {
        flowResult = result;
        setResult(result);
        finish();
    }

    /** The result the flow ended with (RESULT_CANCELED until it ends). */
    public int getFlowResult() {
        return flowResult;
    }

    public void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    public void showErrorMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
