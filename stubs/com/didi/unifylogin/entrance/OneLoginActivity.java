package com.didi.unifylogin.entrance;

import android.os.Bundle;

import com.didi.sdk.foundation.passport.PassportManager;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.recommend.OneKeyRecommendEntry;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginState;

import java.util.Map;

/**
 * Small working stand-in for the sign-in kit (outside code).
 * The sign-in entrance: opens the flow at its first step (the one-key page when the carrier gave the
 * number ahead, else the phone number) and, when it closes,
 * tells the registered login listeners whether an account is now signed in, and the sign-in service that
 * one is.
 */
public class OneLoginActivity extends AbsLoginBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            new OneKeyRecommendEntry(this, new OneKeyRecommendEntry.Callback() {
                @Override
                public void onResult(int resultCode, Map<String, Object> resultMsg) {
                    if (!isFinishing() && !isDestroyed()) {
                        showPage(resultCode == OneKeyRecommendEntry.RESULT_PRE_PHONE
                                ? LoginState.STATE_ONE_KEY : LoginState.STATE_INPUT_PHONE, new FragmentMessenger());
                    }
                }
            }).start();
        }
    }

    @Override
    public void finish() {
        super.finish();
        LoginStore store = LoginStore.getInstance();
        LoginListeners.notifyLoginEnd(this, store.isLoggedIn() ? store.getToken() : null);
        if (store.isLoggedIn()) {
            PassportManager.sendLoginState(true);
        }
    }
}
