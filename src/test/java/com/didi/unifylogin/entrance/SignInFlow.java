package com.didi.unifylogin.entrance;

import static com.peltelin.driver.testing.Await.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.utils.LoginState;
import com.peltelin.driver.backend.LoginEndpoints;

import org.robolectric.Robolectric;

/** The sign-in tests' shared steps: the app's sign-in key, and opening the entrance with a number typed in. */
final class SignInFlow {
    private SignInFlow() {
    }

    /** The manifest's public key for the sign-in service, as the app ships it. */
    static void usePublicKey() {
        Context app = ApplicationProvider.getApplicationContext();
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        info.metaData = new Bundle();
        info.metaData.putString("com.didi.unifylogin.public_key", LoginEndpoints.publicKey());
    }

    /** Opens the entrance as the app does and goes on from its phone page with the number, agreements ticked. */
    static OneLoginActivity enterNumber(String cell, LoginListeners.LoginListener listener) {
        OneLoginActivity host = open(listener);
        View phonePage = page(host, LoginState.STATE_INPUT_PHONE);
        ((EditText) phonePage.findViewById(R.id.et_phone)).setText(cell);
        phonePage.findViewById(R.id.ll_cb_law).performClick();
        phonePage.findViewById(R.id.btn_next).performClick();
        return host;
    }

    /** Signs the number in by code from the entrance (the code its SMS would show) and waits for the step the server asks next. */
    static OneLoginActivity signInByCode(String cell, LoginState next) {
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
        await(() -> host.getSupportFragmentManager().findFragmentByTag(next.name()) != null);
        return host;
    }

    /** Opens the entrance as the app does. */
    static OneLoginActivity open(LoginListeners.LoginListener listener) {
        Context app = ApplicationProvider.getApplicationContext();
        LoginApi.getInstance().login(app, listener);
        return Robolectric.buildActivity(OneLoginActivity.class,
                shadowOf((Application) app).getNextStartedActivity()).setup().get();
    }

    static View page(OneLoginActivity host, LoginState state) {
        return host.getSupportFragmentManager().findFragmentByTag(state.name()).getView();
    }
}
