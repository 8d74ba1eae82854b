package com.didi.sdk.business.core.sfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.core.home.api.HomeBusinessServiceProvider;
import com.didi.sdk.business.core.home.api.model.SFCInfo;
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCUnSignedFragment;
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCUnavailableFragment;
import com.didi.sdk.foundation.net.NetManager;
import com.didi.sdk.foundation.passport.sdk.login.LoginHelper;
import com.didichuxing.foundation.service.ServiceLoader;
import com.peltelin.driver.R;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.CarpoolEndpoints;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.other.privacy.PrivacyManager;
import com.peltelin.driver.testing.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The carpool pages that the home's carpool state leads to: the agreement to sign, and carpool unavailable. */
@RunWith(RobolectricTestRunner.class)
public class CarpoolPagesTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private BackendServer server;
    private ActivityController<MainActivity> page;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        PrivacyManager.getInstance().setPrivacyAgreed(true);
        ApplicationHolder.getInstance().setApplication(app);
        LoginHelper.setToken("ticket-sfc");
        page = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        ServiceLoader.load(HomeBusinessServiceProvider.class).get().setSFCInfoData(null);
        shadowOf(Looper.getMainLooper()).idle();
        page.pause().stop().destroy();
        LoginHelper.logout(app);
        NetManager.getInstance().init(null);
        PrivacyManager.getInstance().setPrivacyAgreed(false);
        System.clearProperty("driver.host");
        server.stop();
    }

    private void show(Fragment fragment, SFCInfo state) {
        page.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ServiceLoader.load(HomeBusinessServiceProvider.class).get().setSFCInfoData(state);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theUnsignedPageAsksFirstThenSignsTheTickedAgreement() {
        SFCInfo state = new SFCInfo();
        state.signAgreementInfo = new SFCInfo.SignAgreementInfo();
        state.signAgreementInfo.signId = "s-1";
        state.signAgreementInfo.buttonText = "Join carpool";
        state.signAgreementInfo.agreement = new SFCInfo.Agreement();
        state.signAgreementInfo.agreement.agreementId = "a-1";
        state.signAgreementInfo.agreement.title = "Carpool agreement";
        Fragment unsigned = new SFCUnSignedFragment();
        show(unsigned, state);
        TextView agree = unsigned.requireView().findViewById(R.id.tv_agree_btn);
        assertEquals("Join carpool", agree.getText().toString());

        agree.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        unsigned.requireView().findViewById(R.id.iv_check_agree).performClick();
        agree.performClick();
        Await.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return "a-1".equals(CarpoolEndpoints.signedAgreement("s-1"));
        });
    }

    @Test
    public void theUnavailablePageTellsWhy() {
        SFCInfo state = new SFCInfo();
        state.detail = new SFCInfo.Detail();
        state.detail.message = "Carpool is not open in your city";
        Fragment unavailable = new SFCUnavailableFragment();
        show(unavailable, state);
        assertEquals("Carpool is not open in your city",
                ((TextView) unavailable.requireView().findViewById(R.id.tv_empty)).getText().toString());
    }
}
