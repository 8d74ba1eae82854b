package com.didi.unifylogin.entrance;

import android.os.Bundle;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginState;

/**
 * The sign-in entrance: opens the flow at the step the intent names (the phone input by default)
 * and, when it closes, tells the registered login listeners whether an account is now signed in.
 */
public class OneLoginActivity extends AbsLoginBaseActivity {
    public static final String EXTRA_STATE = "login_state";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            String state = getIntent().getStringExtra(EXTRA_STATE);
            showPage(state == null ? LoginState.STATE_INPUT_PHONE : LoginState.valueOf(state), new FragmentMessenger());
        }
    }

    @Override
    public void finish() {
        super.finish();
        LoginStore store = LoginStore.getInstance();
        LoginListeners.notifyLoginEnd(this, store.isLoggedIn() ? store.getToken() : null);
    }
}
