package com.didi.unifylogin.entrance;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.foundation.passport.sdk.login.LoginHelper;
import com.didi.unifylogin.utils.LoginState;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.LoginEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/**
 * An account the server asks for a new number: after signing in, the number is confirmed, the new one
 * typed, a code sent to it and typed back; the server gives the account the number and the flow ends, or,
 * when another account holds it, the confirm page shows the server's word. Another code may be asked once
 * the code page's countdown is over. The app's change of number opens the same step.
 */
@RunWith(RobolectricTestRunner.class)
public class SetCellTest {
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
    public void theAccountTakesTheNewNumberWithTheCodeSentToIt() {
        OneLoginActivity host = signInAskedForNewNumber("13955550001");
        typeNewNumberAndItsCode(host, "13955550002");

        await(host::isFinishing);
        assertTrue(LoginEndpoints.hasPassword("13955550002", "cell-pass"));
        assertFalse(LoginEndpoints.hasPassword("13955550001", "cell-pass"));
    }

    @Test
    public void aNumberHeldByAnotherAccountGoesToTheConfirmPage() {
        LoginEndpoints.addAccount("13955550004", "other-pass");
        OneLoginActivity host = signInAskedForNewNumber("13955550003");
        typeNewNumberAndItsCode(host, "13955550004");

        await(() -> host.getSupportFragmentManager().findFragmentByTag(LoginState.STATE_CONFIRM_SNATCH.name()) != null);
        TextView subtitle = SignInFlow.page(host, LoginState.STATE_CONFIRM_SNATCH).findViewById(R.id.tv_sub_title);
        assertEquals("The number 13955550004 belongs to another account", subtitle.getText().toString());
        assertTrue(LoginEndpoints.hasPassword("13955550003", "cell-pass"));
    }

    @Test
    public void anotherCodeMayBeAskedOnceTheCountdownIsOver() {
        OneLoginActivity host = signInAskedForNewNumber("13955550005");
        TextView resend = enterNewNumber(host, "13955550006").findViewById(R.id.tv_resend);
        assertFalse(resend.isEnabled());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(resend.isEnabled());
        String first = LoginEndpoints.lastCode("13955550006");
        resend.performClick();
        await(() -> !first.equals(LoginEndpoints.lastCode("13955550006")));
    }

    @Test
    public void theAppsChangeOfNumberOpensTheSetCellStepAndTheNewNumberIsSaved() {
        LoginEndpoints.addAccount("13955550007", "cell-pass");
        await(SignInFlow.enterCode("13955550007")::isFinishing);
        Application app = ApplicationProvider.getApplicationContext();
        AtomicReference<Activity> done = new AtomicReference<>();
        LoginHelper.updatePhone(app, done::set);
        OneLoginActivity host = confirmTheNumber(Robolectric.buildActivity(OneLoginActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get());
        typeNewNumberAndItsCode(host, "13955550008");

        await(() -> done.get() == host);
        assertTrue(LoginEndpoints.hasPassword("13955550008", "cell-pass"));
    }

    private static OneLoginActivity signInAskedForNewNumber(String cell) {
        LoginEndpoints.addAccount(cell, "cell-pass");
        LoginEndpoints.requireNewCell(cell);
        return confirmTheNumber(SignInFlow.signInByCode(cell, LoginState.STATE_PRE_SET_CELL));
    }

    /** Confirms the account's number on the set-cell step and goes on to the new one. */
    private static OneLoginActivity confirmTheNumber(OneLoginActivity host) {
        SignInFlow.page(host, LoginState.STATE_PRE_SET_CELL).findViewById(R.id.btn_next).performClick();
        await(() -> host.getSupportFragmentManager().findFragmentByTag(LoginState.STATE_NEW_PHONE.name()) != null);
        return host;
    }

    private static View enterNewNumber(OneLoginActivity host, String newCell) {
        View phonePage = SignInFlow.page(host, LoginState.STATE_NEW_PHONE);
        ((EditText) phonePage.findViewById(R.id.et_phone)).setText(newCell);
        phonePage.findViewById(R.id.btn_next).performClick();
        await(() -> LoginEndpoints.lastCode(newCell) != null);
        return SignInFlow.page(host, LoginState.STATE_NEW_CODE);
    }

    private static void typeNewNumberAndItsCode(OneLoginActivity host, String newCell) {
        View codePage = enterNewNumber(host, newCell);
        ((EditText) codePage.findViewById(R.id.et_code)).setText(LoginEndpoints.lastCode(newCell));
        codePage.findViewById(R.id.btn_next).performClick();
    }
}
