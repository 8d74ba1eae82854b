package com.didi.unifylogin.entrance;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.business.api.AppInfo;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.LoginEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;


/**
 * Signing in by code from the entrance: the number typed in gets a code sent to it, and only that
 * code signs in; the app's account facade then sees the account. An account with an email is asked
 * for it on the email check page, and only the right email signs in with the code. Each try's result goes to
 * the analytics kit.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInByCodeTest {
    private static final String CELL = "13912345678";
    private static final String EMAIL_CELL = "13912340000";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        LoginEndpoints.addAccount(CELL, "has-a-password");
        LoginEndpoints.addAccount(EMAIL_CELL, "has-a-password");
        LoginEndpoints.addEmail(EMAIL_CELL, "driver@example.com");
    }

    @After
    public void tearDown() {
        System.clearProperty("driver.host");
        server.stop();
    }

    @Test
    public void onlyTheCodeSentToTheNumberSignsInAndTheListenerHearsTheToken() throws Exception {
        final String[] heard = new String[1];
        ActivityController<OneLoginActivity> entrance = SignInFlow.entrance(new LoginListeners.LoginListener() {
            @Override
            public void onSuccess(Activity activity, String token) {
                heard[0] = token;
            }

            @Override
            public void onCancel() {
            }
        });
        final OneLoginActivity host = SignInFlow.enterNumber(entrance.get(), CELL);
        await(() -> LoginEndpoints.lastCode(CELL) != null);
        String code = LoginEndpoints.lastCode(CELL);
        View page = SignInFlow.page(host, LoginState.STATE_CODE);
        EditText codeEdit = page.findViewById(R.id.et_code);
        TextView error = page.findViewById(R.id.tv_error);

        Set<Event> earlier = new HashSet<>(OmegaSDK.getTrackedEvents());
        codeEdit.setText(code.equals("000000") ? "111111" : "000000");
        page.findViewById(R.id.btn_next).performClick();
        await(() -> error.getText().length() > 0);
        assertFalse(host.isFinishing());
        assertFalse(AppInfo.getInstance().isLoggedIn());
        assertTrue(OmegaSDK.getTrackedEvents().stream()
                .anyMatch(e -> !earlier.contains(e) && "pub_sms_result_sw".equals(e.getEventId())));

        codeEdit.setText(code);
        page.findViewById(R.id.btn_next).performClick();
        await(host::isFinishing);
        assertNotNull(heard[0]);
        LoginStore.getInstance().refresh();
        assertEquals(heard[0], LoginStore.getInstance().getToken());
        assertEquals(CELL, LoginStore.getInstance().getPhone());
        assertFalse(LoginStore.getInstance().getUid().isEmpty());
        assertTrue(AppInfo.getInstance().isLoggedIn());

        // The page closes; the resend countdown it started ticks on to its end without it.
        entrance.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(host.getString(R.string.login_unify_resend_code),
                ((TextView) page.findViewById(R.id.tv_resend)).getText().toString());
    }

    @Test
    public void anAccountWithAnEmailSignsInWithTheCodeOnlyOnceItsEmailIsGiven() {
        final boolean[] signedIn = new boolean[1];
        final OneLoginActivity host = SignInFlow.enterNumber(EMAIL_CELL, new LoginListeners.LoginListener() {
            @Override
            public void onSuccess(Activity activity, String token) {
                signedIn[0] = token != null;
            }

            @Override
            public void onCancel() {
            }
        });
        await(() -> LoginEndpoints.lastCode(EMAIL_CELL) != null);
        View codePage = SignInFlow.page(host, LoginState.STATE_CODE);
        ((EditText) codePage.findViewById(R.id.et_code)).setText(LoginEndpoints.lastCode(EMAIL_CELL));
        codePage.findViewById(R.id.btn_next).performClick();
        await(() -> host.getSupportFragmentManager().findFragmentByTag(LoginState.STATE_VERIFY_EMAIL.name()) != null);

        View page = SignInFlow.page(host, LoginState.STATE_VERIFY_EMAIL);
        assertEquals("d***@example.com", ((TextView) page.findViewById(R.id.tv_hide_email)).getText().toString());
        EditText email = page.findViewById(R.id.et_email);
        View next = page.findViewById(R.id.btn_next);
        email.setText("not an email");
        next.performClick();
        assertEquals(host.getString(R.string.login_unify_input_right_email), ShadowToast.getTextOfLatestToast());

        email.setText("other@example.com");
        next.performClick();
        await(() -> "wrong email".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(host.isFinishing());

        email.setText("driver@example.com");
        next.performClick();
        await(host::isFinishing);
        assertTrue(signedIn[0]);
        assertTrue(AppInfo.getInstance().isLoggedIn());
    }
}
