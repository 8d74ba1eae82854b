/*
 * Confirmation screen that reports the snatch-confirm login state. Its next button moves the
 * shared presenter to the new-code state and then sends two click tracking events. The button and
 * presenter come from ConfirmBaseFragment.
 */
package com.didi.unifylogin.view;

import android.view.View;

import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.EventTracker;

public class ChangeCodeFragment extends ConfirmBaseFragment {

    @Override
    public LoginState getNowState() {
        return LoginState.STATE_CONFIRM_SNATCH;
    }

    @Override
    public void setListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.dispatchState(LoginState.STATE_NEW_CODE);
                new EventTracker("tone_p_x_phoechge_change_ck").send();
                new EventTracker("tone_p_x_login_confm_ck").send();
            }
        });
    }
}
