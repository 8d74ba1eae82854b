package com.didi.unifylogin.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.foundation.net.NetManager;
import com.didi.thirdpartylogin.base.RecordResult2;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginState;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.LoginEndpoints;
import com.peltelin.driver.other.privacy.PrivacyProtocolManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import static com.peltelin.driver.testing.Await.await;

/**
 * The sign-in flow opens on the one-key page when the carrier gives the SIM's number; its token goes to
 * the sign-in service, and when the service refuses it the flow goes on at the phone page.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeySignInTest {
    private BackendServer server;
    /** The carrier tokens the sign-in service was asked to sign in with. */
    private final List<String> tokens = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        // The carrier sign-in's credential is the shipped manifest's.
        PhoneNumberAuthHelper.setCarrier("13812345678", "CMCC");
    }

    @After
    public void tearDown() {
        PhoneNumberAuthHelper.setCarrier(null, null);
        RecordResult2.setOneKeyLogin(null);
        // The passport setup gave the network kit the app's settings; later tests start without them.
        NetManager.getInstance().init(null);
        System.clearProperty("driver.host");
        server.stop();
    }

    /** The service refuses the carrier's tokens, which are kept. */
    private void refuseTokens() {
        server.route("/passport/login/v5/auth", request -> {
            tokens.add(request.param("token", ""));
            return "{\"errno\":40001,\"error\":\"token not accepted\"}";
        });
    }

    @Test
    public void theCarriersTokenSignsInItsNumberWithTheDriversId() throws Exception {
        LoginEndpoints.addAccount("13812345678", "has-a-password");
        OneLoginActivity host = openSignIn();
        View page = page(host, LoginState.STATE_ONE_KEY);
        page.findViewById(R.id.cb_law).performClick();
        page.findViewById(R.id.btn_next).performClick();

        await(host::isFinishing);
        assertEquals("13812345678", AppInfo.getInstance().getPhone());
        assertNotNull(AppInfo.getInstance().getPid());
        LoginStore.getInstance().clear();
    }

    @Test
    public void aNewNumberSignedInByItsCarrierSetsItsPassword() throws Exception {
        PhoneNumberAuthHelper.setCarrier("13900002222", "CMCC");
        OneLoginActivity host = openSignIn();
        View page = page(host, LoginState.STATE_ONE_KEY);
        page.findViewById(R.id.cb_law).performClick();
        page.findViewById(R.id.btn_next).performClick();

        await(() -> page(host, LoginState.STATE_SET_PWD) != null);
        View setPassword = page(host, LoginState.STATE_SET_PWD);
        ((EditText) setPassword.findViewById(R.id.et_password)).setText("new-pass-1");
        setPassword.findViewById(R.id.btn_next).performClick();
        await(host::isFinishing);
        assertTrue(LoginEndpoints.hasPassword("13900002222", "new-pass-1"));
        LoginStore.getInstance().clear();
    }

    @Test
    public void theCarrierNumberIsOfferedAndARefusedTokenGoesOnAtThePhonePage() throws Exception {
        refuseTokens();
        OneLoginActivity host = openSignIn();
        View page = page(host, LoginState.STATE_ONE_KEY);
        assertEquals("138****5678", ((TextView) page.findViewById(R.id.text_pre_phone)).getText().toString());

        page.findViewById(R.id.cb_law).performClick();
        page.findViewById(R.id.btn_next).performClick();
        await(() -> page(host, LoginState.STATE_INPUT_PHONE) != null);
        assertEquals(1, tokens.size());
        assertEquals(36, tokens.get(0).length());
        assertFalse(LoginStore.getInstance().isLoggedIn());
    }

    @Test
    public void unacceptedAgreementsAreAskedForBeforeTheCarrierIs() throws Exception {
        refuseTokens();
        OneLoginActivity host = openSignIn();
        page(host, LoginState.STATE_ONE_KEY).findViewById(R.id.btn_next).performClick();
        await(() -> host.getSupportFragmentManager().findFragmentByTag("law") != null);
        assertTrue(tokens.isEmpty());

        host.getSupportFragmentManager().findFragmentByTag("law").getView().findViewById(R.id.tv_agree).performClick();
        await(() -> page(host, LoginState.STATE_INPUT_PHONE) != null);
        assertEquals(1, tokens.size());
    }

    private static OneLoginActivity openSignIn() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        PrivacyProtocolManager.INSTANCE.gotoLogin(app);
        OneLoginActivity host = Robolectric.buildActivity(OneLoginActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        await(() -> page(host, LoginState.STATE_ONE_KEY) != null);
        return host;
    }

    private static View page(OneLoginActivity host, LoginState state) {
        androidx.fragment.app.Fragment page = host.getSupportFragmentManager().findFragmentByTag(state.name());
        return page == null ? null : page.getView();
    }

}
