package com.didi.unifylogin.entrance;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.utils.LoginState;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.LoginEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * An account without a password that signs in by code is asked by the server to set one; the flow
 * ends once the server has it.
 */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordAfterSignInTest {
    private static final String CELL = "13700001111";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("driver.host");
        server.stop();
    }

    @Test
    public void theServerAsksANewAccountForAPasswordAndKeepsIt() throws Exception {
        OneLoginActivity host = SignInFlow.enterNumber(CELL, null);
        await(() -> LoginEndpoints.lastCode(CELL) != null);
        View codePage = SignInFlow.page(host, LoginState.STATE_CODE);
        ((EditText) codePage.findViewById(R.id.et_code)).setText(LoginEndpoints.lastCode(CELL));
        codePage.findViewById(R.id.btn_next).performClick();
        await(() -> host.getSupportFragmentManager().findFragmentByTag(LoginState.STATE_SET_PWD.name()) != null);
        assertFalse(host.isFinishing());

        View page = SignInFlow.page(host, LoginState.STATE_SET_PWD);
        ((EditText) page.findViewById(R.id.et_password)).setText("new-pass-1");
        page.findViewById(R.id.btn_next).performClick();
        await(host::isFinishing);
        assertTrue(LoginEndpoints.hasPassword(CELL, "new-pass-1"));
    }

}
