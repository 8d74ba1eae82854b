package com.didi.unifylogin.entrance;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.utils.LoginState;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.LoginEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * An account whose holder's details are wanted: after signing in, the info step shows only what the
 * server's action asks for, refuses an email without "@", and ends the flow once the server has them.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoStepTest {
    private static final String CELL = "13933334444";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        LoginEndpoints.addAccount(CELL, "info-pass");
        LoginEndpoints.requireInfo(CELL, 2, 1);
    }

    @After
    public void tearDown() {
        System.clearProperty("driver.host");
        server.stop();
    }

    @Test
    public void theInfoStepAsksWhatTheServerWantsAndHandsItOn() {
        OneLoginActivity host = SignInFlow.signInByCode(CELL, LoginState.STATE_INFO_ACTION);

        View page = SignInFlow.page(host, LoginState.STATE_INFO_ACTION);
        assertEquals(View.GONE, page.findViewById(R.id.et_invitation).getVisibility());
        ((EditText) page.findViewById(R.id.et_name)).setText("Wei");
        ((EditText) page.findViewById(R.id.et_last_name)).setText("Lin");
        EditText email = page.findViewById(R.id.et_email);
        email.setText("wei.example.com");
        page.findViewById(R.id.btn_next).performClick();
        assertEquals(host.getString(R.string.login_unify_input_right_email), ShadowToast.getTextOfLatestToast());
        assertNull(LoginEndpoints.info(CELL));
        assertFalse(host.isFinishing());

        email.setText("wei@example.com");
        page.findViewById(R.id.btn_next).performClick();
        await(host::isFinishing);
        Map<String, String> info = LoginEndpoints.info(CELL);
        assertEquals("Wei", info.get("name"));
        assertEquals("Lin", info.get("last_name"));
        assertEquals("wei@example.com", info.get("email"));
    }
}
