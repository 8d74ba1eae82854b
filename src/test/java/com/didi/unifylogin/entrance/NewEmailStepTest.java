package com.didi.unifylogin.entrance;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginState;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.LoginEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * An account asked for a new email after signing in: the page refuses an address without "@", the
 * server takes a right one, and once its activation dialog is read the flow ends.
 */
@RunWith(RobolectricTestRunner.class)
public class NewEmailStepTest {
    private static final String CELL = "13955556666";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        LoginEndpoints.addAccount(CELL, "email-pass");
        LoginEndpoints.requireNewEmail(CELL);
    }

    @After
    public void tearDown() {
        System.clearProperty("driver.host");
        server.stop();
    }

    @Test
    public void theNewEmailGoesToTheServerAndTheFlowEndsOnceItsDialogIsRead() {
        OneLoginActivity host = SignInFlow.signInByCode(CELL, LoginState.STATE_NEW_EMAIL);

        View page = SignInFlow.page(host, LoginState.STATE_NEW_EMAIL);
        EditText email = page.findViewById(R.id.et_email);
        email.setText("driver.example.com");
        page.findViewById(R.id.btn_next).performClick();
        assertEquals(host.getString(R.string.login_unify_input_right_email), ShadowToast.getTextOfLatestToast());

        email.setText("driver@example.com");
        page.findViewById(R.id.btn_next).performClick();
        await(() -> "driver@example.com".equals(LoginStore.getInstance().getEmail()));
        assertEquals("driver@example.com", LoginEndpoints.email(CELL));
        assertFalse(host.isFinishing());

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        await(host::isFinishing);
    }
}
