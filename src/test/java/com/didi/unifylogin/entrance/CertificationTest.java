package com.didi.unifylogin.entrance;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.api.LoginApi;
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
import org.robolectric.android.controller.ActivityController;

/**
 * An account whose holder is to certify their identity: after signing in, the pre-certification page
 * shows the server's step, opens its certification page for the account, and on coming back the
 * account's status is checked; not certified, the certification page takes the name and ID number,
 * and the flow ends once the server has them.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {
    private static final String CELL = "13911112222";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        LoginEndpoints.addAccount(CELL, "certify-pass");
        LoginEndpoints.requireCertification(CELL, "{\"url\":\"" + server.url() + "/certify\",\"title\":\"Certify first\","
                + "\"content\":[{\"tag\":\"Why\",\"msg\":\"Drivers are certified\"}, 3]}");
    }

    @After
    public void tearDown() {
        System.clearProperty("driver.host");
        server.stop();
    }

    @Test
    public void theHolderCertifiesAfterSigningIn() {
        Context app = ApplicationProvider.getApplicationContext();
        LoginApi.getInstance().login(app, null);
        ActivityController<OneLoginActivity> controller = Robolectric.buildActivity(OneLoginActivity.class,
                shadowOf((Application) app).getNextStartedActivity()).setup();
        OneLoginActivity host = controller.get();
        View phonePage = SignInFlow.page(host, LoginState.STATE_INPUT_PHONE);
        ((EditText) phonePage.findViewById(R.id.et_phone)).setText(CELL);
        phonePage.findViewById(R.id.ll_cb_law).performClick();
        phonePage.findViewById(R.id.btn_next).performClick();
        await(() -> shown(host, LoginState.STATE_CODE));
        SignInFlow.page(host, LoginState.STATE_CODE).findViewById(R.id.tv_password).performClick();
        idle();
        View passwordPage = SignInFlow.page(host, LoginState.STATE_PASSWORD);
        ((EditText) passwordPage.findViewById(R.id.et_password)).setText("certify-pass");
        passwordPage.findViewById(R.id.btn_next).performClick();
        await(() -> shown(host, LoginState.STATE_PRE_CERTIFICATION));

        View prePage = SignInFlow.page(host, LoginState.STATE_PRE_CERTIFICATION);
        assertEquals("Certify first", ((TextView) prePage.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, ((ListView) prePage.findViewById(R.id.lv_des)).getAdapter().getCount());
        prePage.findViewById(R.id.btn_next).performClick();
        Intent web = shadowOf((Application) app).getNextStartedActivity();
        Uri opened = web.getData();
        assertEquals("/certify", opened.getPath());
        LoginStore.getInstance().refresh();
        assertEquals(LoginStore.getInstance().getToken(), opened.getQueryParameter("token"));

        controller.pause().resume();
        await(() -> shown(host, LoginState.STATE_CERTIFICATION));
        View page = SignInFlow.page(host, LoginState.STATE_CERTIFICATION);
        View next = page.findViewById(R.id.btn_next);
        ((EditText) page.findViewById(R.id.et_name)).setText("Lin");
        assertTrue(!next.isEnabled());
        ((EditText) page.findViewById(R.id.et_id_num)).setText("110101199001011234");
        if (page.findViewById(R.id.et_last_name).getVisibility() == View.VISIBLE) {
            ((EditText) page.findViewById(R.id.et_last_name)).setText("Wei");
        }
        next.performClick();
        await(host::isFinishing);
        assertEquals("110101199001011234", LoginEndpoints.certifiedId(CELL));
    }

    private static boolean shown(OneLoginActivity host, LoginState state) {
        return host.getSupportFragmentManager().findFragmentByTag(state.name()) != null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
