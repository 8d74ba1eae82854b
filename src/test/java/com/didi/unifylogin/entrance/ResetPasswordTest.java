package com.didi.unifylogin.entrance;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.foundation.passport.sdk.login.LoginHelper;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginState;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.LoginEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's change of the signed-in account's password: the entrance opens at the change-password page,
 * a wrong current password is refused, the right one changes it on the server and the app hears so.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    private static final String CELL = "13977778888";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        LoginEndpoints.addAccount(CELL, "old-pass");
        LoginStore.getInstance().setPhone(CELL);
        LoginStore.getInstance().save("ticket-of-" + CELL);
    }

    @After
    public void tearDown() {
        LoginStore.getInstance().clear();
        System.clearProperty("driver.host");
        server.stop();
    }

    @Test
    public void theCurrentPasswordChangesToTheNewOne() {
        Application app = ApplicationProvider.getApplicationContext();
        AtomicReference<Activity> done = new AtomicReference<>();
        LoginHelper.updatePassword(app, done::set);
        OneLoginActivity host = Robolectric.buildActivity(OneLoginActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View page = SignInFlow.page(host, LoginState.STATE_RESET_PWD);
        EditText current = page.findViewById(R.id.et_password);
        ((EditText) page.findViewById(R.id.et_new_password)).setText("new-pass");

        current.setText("wrong-pass");
        page.findViewById(R.id.btn_next).performClick();
        await(() -> ((TextView) page.findViewById(R.id.tv_error)).length() > 0);
        assertFalse(host.isFinishing());

        current.setText("old-pass");
        page.findViewById(R.id.btn_next).performClick();
        await(() -> done.get() != null);
        assertTrue(LoginEndpoints.hasPassword(CELL, "new-pass"));
        assertEquals(host, done.get());
    }
}
