package com.didi.unifylogin.entrance;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginState;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.LoginEndpoints;
import com.peltelin.driver.launcher.LauncherActivity;
import com.peltelin.driver.other.privacy.PrivacyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Objects;

/**
 * Signing in by password from the entrance (as the program's start opens it): from the code step the
 * account's password is used instead; a wrong one is refused and cleared, the right one signs in. A
 * forgotten one is replaced after signing in with a verify code.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInByPasswordTest {
    private static final String CELL = "13987654321";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        LoginEndpoints.addAccount(CELL, "s3cret-pass");
    }

    @After
    public void tearDown() {
        PrivacyManager.getInstance().setPrivacyAgreed(false);
        System.clearProperty("driver.host");
        server.stop();
    }

    @Test
    public void onlyTheAccountsPasswordSignsInFromTheLauncher() throws Exception {
        // The program's start with the shipped manifest, whose key the password goes encrypted with.
        PrivacyManager.getInstance().setPrivacyAgreed(true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Schedulers.submitSequencely(() -> { }).get();
        idle();
        final OneLoginActivity host = SignInFlow.enterNumber(Robolectric.buildActivity(OneLoginActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get(), CELL);
        await(() -> host.getSupportFragmentManager().findFragmentByTag(LoginState.STATE_CODE.name()) != null);
        SignInFlow.page(host, LoginState.STATE_CODE).findViewById(R.id.tv_password).performClick();
        idle();
        View page = SignInFlow.page(host, LoginState.STATE_PASSWORD);
        EditText password = page.findViewById(R.id.et_password);
        TextView error = page.findViewById(R.id.tv_error);

        password.setText("wrong-pass");
        page.findViewById(R.id.btn_next).performClick();
        await(() -> error.getText().length() > 0);
        assertEquals("", password.getText().toString());
        assertFalse(host.isFinishing());

        password.setText("s3cret-pass");
        page.findViewById(R.id.btn_next).performClick();
        await(host::isFinishing);
        LoginStore.getInstance().refresh();
        assertNotNull(LoginStore.getInstance().getToken());
        assertEquals(CELL, LoginStore.getInstance().getPhone());
    }

    @Test
    public void aForgottenPasswordIsReplacedAfterAVerifyCode() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        LoginApi.getInstance().login(app, null);
        OneLoginActivity host = Robolectric.buildActivity(OneLoginActivity.class,
                shadowOf((Application) app).getNextStartedActivity()).setup().get();
        View phonePage = SignInFlow.page(host, LoginState.STATE_INPUT_PHONE);
        ((EditText) phonePage.findViewById(R.id.et_phone)).setText(CELL);
        String stale = LoginEndpoints.lastCode(CELL);
        phonePage.findViewById(R.id.ll_cb_law).performClick();
        phonePage.findViewById(R.id.btn_next).performClick();
        await(() -> !Objects.equals(stale, LoginEndpoints.lastCode(CELL)));
        String first = LoginEndpoints.lastCode(CELL);
        SignInFlow.page(host, LoginState.STATE_CODE).findViewById(R.id.tv_password).performClick();
        idle();
        SignInFlow.page(host, LoginState.STATE_PASSWORD).findViewById(R.id.tv_forget_password).performClick();
        await(() -> !first.equals(LoginEndpoints.lastCode(CELL)));
        View codePage = SignInFlow.page(host, LoginState.STATE_CODE);
        ((EditText) codePage.findViewById(R.id.et_code)).setText(LoginEndpoints.lastCode(CELL));
        codePage.findViewById(R.id.btn_next).performClick();
        await(() -> host.getSupportFragmentManager().findFragmentByTag(LoginState.STATE_SET_PWD.name()) != null);

        View page = SignInFlow.page(host, LoginState.STATE_SET_PWD);
        ((EditText) page.findViewById(R.id.et_password)).setText("new-pass-2");
        page.findViewById(R.id.btn_next).performClick();
        await(host::isFinishing);
        assertTrue(LoginEndpoints.hasPassword(CELL, "new-pass-2"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

}
