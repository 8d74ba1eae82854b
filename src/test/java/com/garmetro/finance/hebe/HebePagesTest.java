package com.garmetro.finance.hebe;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.didi.onehybrid.FusionWebActivity;
import com.didi.onehybrid.container.FusionWebView;
import com.garmetro.finance.hebe.activity.HebeBaseActivity;
import com.garmetro.finance.hebe.net.response.HebeUnifyResponse;
import com.garmetro.finance.hebe.presenter.PayPresenter;
import com.garmetro.finance.hebe.view.PayView;
import com.garmetro.finance.hebe.view.state.HebeStateView;
import com.peltelin.driver.app.third.hybrid.HybridInit;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.HebeEndpoints;
import com.peltelin.driver.testing.FastClicks;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The finance pages as the pay channels open them: the password-free contract page and the pay flow
 * (identity, face page in the web container, payment); the pay server stand-in answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class HebePagesTest {
    private BackendServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        FastClicks.forget();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        HybridInit.init(ApplicationProvider.getApplicationContext());
    }

    @After
    public void tearDown() {
        System.clearProperty("driver.host");
        server.stop();
        FastClicks.forget();
    }

    private static HebeBaseActivity open(Intent intent) {
        assertEquals(HebeBaseActivity.class.getName(), intent.getComponent().getClassName());
        HebeBaseActivity page = Robolectric.buildActivity(HebeBaseActivity.class, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void theContractPageReportsNotSignedWhenTheServerRefuses() {
        AtomicReference<String> result = new AtomicReference<>();
        HebeManager.getInstance().openFreePwd(host, new IHebeCallBack.FreePwdCallBack() {
            @Override
            public void onSuccess() {
                result.set("signed");
            }

            @Override
            public void onFail() {
                result.set("failed");
            }

            @Override
            public void onCancel() {
                result.set("cancelled");
            }
        });
        HebeBaseActivity page = open(shadowOf(host).getNextStartedActivity());
        await(() -> HebeManager.getInstance().getContract() != null);

        page.findViewById(com.garmetro.finance.hebe.R.id.open_textView).performClick();
        await(() -> result.get() != null);
        assertEquals("failed", result.get());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPaymentGoesFromTheIdentityPageThroughTheFacePageAndStaysUnpaid() throws Exception {
        String bizInfo = "{\"sdkAgreementTitle\":\"Read \",\"agreements\":[{\"name\":\"Agreement A\",\"url\":\"https://h5.example/a\"}]}";
        HebePayKfParams params = new HebePayKfParams.Builder("u1", "order-7", bizInfo, 1250).setChannelId("ch-1").build();
        AtomicReference<String> result = new AtomicReference<>();
        HebePay.getInstance().pay(host, params, new IHebeCallBack.PayCallBack() {
            @Override
            public void onSuccess() {
                result.set("paid");
            }

            @Override
            public void onFail(String... msg) {
                result.set("failed");
            }

            @Override
            public void onCancel() {
                result.set("cancelled");
            }
        });

        HebeBaseActivity identify = open(shadowOf(host).getNextStartedActivity());
        TextView open = identify.findViewById(R.id.open_textView);
        assertEquals("Verify and pay 12.5 yuan", open.getText().toString());
        ((EditText) identify.findViewById(R.id.name_editText)).setText("Wei Lin");
        ((EditText) identify.findViewById(R.id.identify_editText)).setText("123");
        open.performClick();
        await(() -> "The ID number is not valid".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(identify.isFinishing());

        FastClicks.forget();
        ((EditText) identify.findViewById(R.id.identify_editText)).setText("110101199003070011");
        open.performClick();
        await(identify::isFinishing);
        Intent face = shadowOf(identify).getNextStartedActivity();
        assertEquals(FusionWebActivity.class.getName(), face.getComponent().getClassName());
        assertTrue(face.getStringExtra("url").contains("hebe_goto=face"));
        assertTrue(face.getStringExtra("url").contains("orderId=order-7"));

        // The face page closes through its bridge with its session: the payment goes on in the pay page.
        FusionWebActivity facePage = Robolectric.buildActivity(FusionWebActivity.class, face).setup().get();
        FusionWebView faceView = (FusionWebView) ((ViewGroup) facePage.findViewById(android.R.id.content)).getChildAt(0);
        ((FusionWebView.JavascriptBridge) shadowOf(faceView).getJavascriptInterface(FusionWebView.JavascriptBridge.NAME))
                .invoke("HebeModule", "closePage", "{\"hebeFaceSessionId\":\"face-1\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(facePage.isFinishing());
        Application app = ApplicationProvider.getApplicationContext();
        HebeBaseActivity pay = open(shadowOf(app).getNextStartedActivity());
        HebeStateView state = pay.findViewById(R.id.hebe_stateView);
        await(() -> state.getState() == HebeStateView.STATE_FAILURE);
        assertTrue(HebeEndpoints.payRequested("order-7"));
        assertEquals(pay.getString(R.string.hebe_pay_result_failure),
                ((TextView) state.findViewById(R.id.hebe_state_message)).getText().toString());

        state.findViewById(R.id.hebe_state_action).performClick();
        assertTrue(pay.isFinishing());
        assertEquals("failed", result.get());

        // A contract page opened after the payment carries no order of it.
        HebeManager.getInstance().openFreePwd(host, null);
        HebeBaseActivity contract = open(shadowOf(host).getNextStartedActivity());
        FastClicks.forget();
        contract.findViewById(R.id.protocol_textView).performClick();
        String protocol = shadowOf(contract).getNextStartedActivity().getStringExtra("url");
        assertTrue(protocol.contains("hebe_goto=protocol"));
        assertFalse(protocol, protocol.contains("orderId"));
    }

    @Test
    public void aPaymentThatStaysProcessingStopsPollingAtTheMostPolls() {
        server.route("/hebe/pay/query", r -> "{\"errorCode\":0,\"data\":{\"payResultEnum\":\"PROCESSING\"}}");
        PollingPage page = new PollingPage();
        Robolectric.buildActivity(FragmentActivity.class).setup().get()
                .getSupportFragmentManager().beginTransaction().add(page, "pay").commitNow();
        new PayPresenter(page).poll();
        await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return page.timedOut;
        });
    }

    /** A pay page that only notes the polling's timeout. */
    public static class PollingPage extends Fragment implements PayView {
        boolean timedOut;

        @Override public void onRequestStart(int type) { }
        @Override public void onRequestSuccess(HebeUnifyResponse response, int type) { }
        @Override public void onRequestFailure(HebeUnifyResponse response, int type) { }
        @Override public void onRequestComplete(int type) { }
        @Override public void resetPolling() { }
        @Override public void onPollingTimeout() {
            timedOut = true;
        }
    }
}
