package com.didi.unifylogin.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
 * The sign-in entrance: opens the flow at its first step (the one-key page when the carrier gave the
 * number ahead, else the phone number) and, when it closes,
 * tells the registered login listeners whether an account is now signed in, and the sign-in service that
 * one is. Opened at a step of the signed-in account (openStep), it shows that step's page, and tells its
 * listener whether the step ended done (RESULT_OK).
 */
public class OneLoginActivity extends AbsLoginBaseActivity {
    private static final String EXTRA_STEP = "com.didi.unifylogin.step";
    private static LoginListeners.UpdatePasswordListener stepListener;

    /** Opens the entrance at a step of the signed-in account, the account's number the flow's. */
    public static void openStep(Context context, LoginState step, LoginListeners.UpdatePasswordListener listener) {
        stepListener = listener;
        Intent intent = new Intent(context, OneLoginActivity.class).putExtra(EXTRA_STEP, step.name());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String step = getIntent().getStringExtra(EXTRA_STEP);
        if (savedInstanceState == null && step != null) {
            FragmentMessenger messenger = new FragmentMessenger();
            messenger.setPhone(LoginStore.getInstance().getPhone());
            showPage(LoginState.valueOf(step), messenger);
        } else if (savedInstanceState == null) {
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
        if (getIntent().getStringExtra(EXTRA_STEP) != null) {
            LoginListeners.UpdatePasswordListener listener = stepListener;
            stepListener = null;
            if (listener != null && getFlowResult() == RESULT_OK) {
                listener.onSuccess(this);
            } else if (listener != null) {
                listener.onCancel();
            }
            return;
        }
        LoginStore store = LoginStore.getInstance();
        LoginListeners.notifyLoginEnd(this, store.isLoggedIn() ? store.getToken() : null);
        if (store.isLoggedIn()) {
            PassportManager.sendLoginState(true);
        }
    }
}
