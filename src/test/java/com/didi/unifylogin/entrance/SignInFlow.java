package com.didi.unifylogin.entrance;

import static com.peltelin.driver.testing.Await.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.utils.LoginState;
import com.peltelin.driver.backend.LoginEndpoints;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The sign-in tests' shared steps: opening the entrance with a number typed in. */
final class SignInFlow {
    private SignInFlow() {
    }

    /** Opens the entrance as the app does and goes on from its phone page with the number, agreements ticked. */
    static OneLoginActivity enterNumber(String cell, LoginListeners.LoginListener listener) {
        return enterNumber(open(listener), cell);
    }

    /** Goes on from the entrance's phone page with the number, agreements ticked. */
    static OneLoginActivity enterNumber(OneLoginActivity host, String cell) {
        View phonePage = page(host, LoginState.STATE_INPUT_PHONE);
        ((EditText) phonePage.findViewById(R.id.et_phone)).setText(cell);
        phonePage.findViewById(R.id.ll_cb_law).performClick();
        phonePage.findViewById(R.id.btn_next).performClick();
        return host;
    }

    /** Signs the number in by code from the entrance (the code its SMS would show) and waits for the step the server asks next. */
    static OneLoginActivity signInByCode(String cell, LoginState next) {
        OneLoginActivity host = enterCode(cell);
        await(() -> host.getSupportFragmentManager().findFragmentByTag(next.name()) != null);
        return host;
    }

    /** Signs the number in by code from the entrance (the code its SMS would show). */
    static OneLoginActivity enterCode(String cell) {
        OneLoginActivity host = enterNumber(cell, new LoginListeners.LoginListener() {
            @Override
            public void onSuccess(Activity activity, String token) {
            }

            @Override
            public void onCancel() {
            }
        });
        await(() -> LoginEndpoints.lastCode(cell) != null);
        View codePage = page(host, LoginState.STATE_CODE);
        ((EditText) codePage.findViewById(R.id.et_code)).setText(LoginEndpoints.lastCode(cell));
        codePage.findViewById(R.id.btn_next).performClick();
        return host;
    }

    /** Opens the entrance as the app does. */
    static OneLoginActivity open(LoginListeners.LoginListener listener) {
        return entrance(listener).get();
    }

    /** Opens the entrance as the app does, under a controller that can close it. */
    static ActivityController<OneLoginActivity> entrance(LoginListeners.LoginListener listener) {
        Context app = ApplicationProvider.getApplicationContext();
        LoginApi.getInstance().login(app, listener);
        return Robolectric.buildActivity(OneLoginActivity.class,
                shadowOf((Application) app).getNextStartedActivity()).setup();
    }

    static View page(OneLoginActivity host, LoginState state) {
        return host.getSupportFragmentManager().findFragmentByTag(state.name()).getView();
    }
}
