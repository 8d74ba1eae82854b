package com.kf.universal.pay;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.didi.sdk.business.api.ActivityStack;
import com.didi.sdk.business.api.PayServiceProvider;
import com.didichuxing.foundation.service.ServiceLoader;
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

/** On the signed-in main page, a payment through the app's pay service opens the pre-pay page on the pay server's bill; the pay server leaves it unpaid. */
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
}
