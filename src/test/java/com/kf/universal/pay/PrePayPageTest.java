package com.kf.universal.pay;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.didi.onehybrid.FusionWebActivity;
import com.didi.sdk.business.api.ActivityStack;
import com.didi.sdk.business.api.PayServiceProvider;
import com.didichuxing.foundation.service.ServiceLoader;
import com.garmetro.finance.hebe.HebePayManager;
import com.garmetro.finance.hebe.activity.HebeBaseActivity;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.onecar.view.act.UniversalPrePayActivity;
import com.peltelin.driver.testing.FastClicks;
import com.peltelin.driver.testing.SignedInMainPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** On the signed-in main page, a payment through the app's pay service opens the pre-pay page on the pay server's bill; the pay server leaves it unpaid, a wallet bill pays through the finance pages. */
@RunWith(RobolectricTestRunner.class)
public class PrePayPageTest {
    private SignedInMainPage main;

    @Before
    public void setUp() throws Exception {
        main = SignedInMainPage.open("ticket");
    }

    @After
    public void tearDown() {
        FastClicks.forget();
        main.close();
    }

    @Test
    public void aPaymentShowsTheBillAndStaysUnpaidAfterPayingAndLeaving() {
        List<String> outcomes = new ArrayList<>();
        Activity top = ActivityStack.getInstance().getTopActivity();
        ServiceLoader.load(PayServiceProvider.class).get().performPay("order-7", 3, "Paid",
                new PayServiceProvider.PayCallback() {
                    @Override
                    public void onSuccess() {
                        outcomes.add("paid");
                    }

                    @Override
                    public void onFailure() {
                        outcomes.add("unpaid");
                    }
                });
        Intent opened = shadowOf(top).getNextStartedActivity();
        assertEquals(UniversalPrePayActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<UniversalPrePayActivity> page = Robolectric.buildActivity(UniversalPrePayActivity.class, opened).setup();
        TextView payButton = page.get().findViewById(R.id.universal_prepay_btn);
        await(() -> "Pay 12.5 yuan".contentEquals(payButton.getText()));
        assertEquals("Prepay for order order-7", ((TextView) page.get().findViewById(R.id.universal_prepay_title)).getText().toString());

        payButton.performClick();
        View payLoading = page.get().findViewById(R.id.universal_prepay_btn_loading);
        assertEquals(View.VISIBLE, payLoading.getVisibility());
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return payLoading.getVisibility() == View.GONE;
        });
        assertEquals(View.VISIBLE, payButton.getVisibility());

        page.get().findViewById(R.id.universal_prepay_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("unpaid"), outcomes);
    }

    @Test
    public void theAgreementLinkOpensInTheAppsWebPage() {
        main.server.route("/gulfstream/pay/v1/client/getPayInfo", r -> "{\"errno\":0,\"data\":{\"payStatus\":1,"
                + "\"billBasic\":{\"shouldPayFee\":1250},\"billDetail\":{\"payBtnTitle\":\"Pay 12.5 yuan\",\"payEnable\":1},"
                + "\"contractInfo\":{\"agreeText\":\"Read \",\"contracts\":[{\"name\":\"Prepay terms\",\"url\":\"https://h5.example/terms\"}]}}}");
        Activity top = ActivityStack.getInstance().getTopActivity();
        ServiceLoader.load(PayServiceProvider.class).get().performPay("order-6", 1, "Paid", null);
        UniversalPrePayActivity page = Robolectric.buildActivity(UniversalPrePayActivity.class,
                shadowOf(top).getNextStartedActivity()).setup().get();
        TextView agreement = page.findViewById(R.id.universal_prepay_protocol_url);
        await(() -> "Prepay terms".contentEquals(agreement.getText()));

        agreement.performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(FusionWebActivity.class.getName(), page.getPackageManager().resolveActivity(web, 0).activityInfo.name);
        FusionWebActivity webPage = Robolectric.buildActivity(FusionWebActivity.class, web).setup().get();
        WebView view = (WebView) ((ViewGroup) webPage.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://h5.example/terms", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void aBillWithoutAnAgreementLinkCanBePaid() {
        Activity top = ActivityStack.getInstance().getTopActivity();
        ServiceLoader.load(PayServiceProvider.class).get().performPay("order-4", 1, "Paid", null);
        UniversalPrePayActivity page = Robolectric.buildActivity(UniversalPrePayActivity.class,
                shadowOf(top).getNextStartedActivity()).setup().get();
        TextView payButton = page.findViewById(R.id.universal_prepay_btn);
        await(() -> "Pay 12.5 yuan".contentEquals(payButton.getText()));

        assertEquals(View.GONE, page.findViewById(R.id.universal_prepay_protocol).getVisibility());
        assertTrue(payButton.isEnabled());
    }

    @Test
    public void aWalletBillPaysThroughTheFinancePagesForTheOrderOfItsPrepay() {
        main.server.route("/gulfstream/pay/v1/client/getPayInfo", r -> "{\"errno\":0,\"data\":{\"payStatus\":1,"
                + "\"billBasic\":{\"shouldPayFee\":1250},\"billDetail\":{\"payBtnTitle\":\"Pay 12.5 yuan\",\"payEnable\":1,"
                + "\"internalChannels\":[{\"channel_id\":182,\"name\":\"Wallet\",\"selected\":1,\"canSelect\":1}]}}}");
        main.server.route("/gulfstream/pay/v1/client/prepay", r -> "{\"errno\":0,\"data\":{\"resultType\":1,"
                + "\"monthPayParams\":{\"orderId\":\"fin-8\",\"bizInfo\":\"{}\",\"actualAmount\":1250}}}");
        Activity top = ActivityStack.getInstance().getTopActivity();
        ServiceLoader.load(PayServiceProvider.class).get().performPay("order-8", 3, "Paid", null);
        ActivityController<UniversalPrePayActivity> page = Robolectric.buildActivity(UniversalPrePayActivity.class,
                shadowOf(top).getNextStartedActivity()).setup();
        TextView payButton = page.get().findViewById(R.id.universal_prepay_btn);
        await(() -> "Pay 12.5 yuan".contentEquals(payButton.getText()));

        payButton.performClick();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(page.get()).peekNextStartedActivity() != null;
        });
        Intent finance = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(HebeBaseActivity.class.getName(), finance.getComponent().getClassName());
        assertEquals("fin-8", HebePayManager.getInstance().getPayParams().getOrderId());
        HebePayManager.getInstance().notifyPayCancel();
    }
}
