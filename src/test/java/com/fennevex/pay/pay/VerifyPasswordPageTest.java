package com.fennevex.pay.pay;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.didi.payment.sign.FinPayPageLauncher;
import com.didi.sdk.business.api.ActivityStack;
import com.fennevex.pay.pay.util.EncKeyStore;
import com.peltelin.driver.backend.FinPayEndpoints;
import com.peltelin.driver.testing.SignedInMainPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The pay password page opened on its own through the page launcher, over the signed-in main page. */
@RunWith(RobolectricTestRunner.class)
public class VerifyPasswordPageTest {
    private SignedInMainPage main;

    @Before
    public void setUp() throws Exception {
        main = SignedInMainPage.open("ticket");
    }

    @After
    public void tearDown() {
        main.close();
    }

    @Test
    public void theRightPasswordAnswersSuccessWithItsToken() {
        Activity top = ActivityStack.getInstance().getTopActivity();
        final Map<String, Object> result = new HashMap<>();
        FinPayPageLauncher.openPage(top, new FinPayPageLauncher.OpenParams(1, "ticket"), (code, msg, data) -> {
            result.put("code", code);
            result.put("data", data);
        });
        Intent opened = shadowOf(top).getNextStartedActivity();
        ActivityController<FinPayVerifyActivity> page = Robolectric.buildActivity(FinPayVerifyActivity.class, opened).setup();
        await(() -> PageViews.shows(page.get(), "Enter the pay password")
                && EncKeyStore.getInstance(page.get()).getKey() != null);

        PageViews.input(page.get()).setText(FinPayEndpoints.PAY_PASSWORD);
        await(() -> PageViews.shows(page.get(), "Verified"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, result.get("code"));
        assertEquals(FinPayEndpoints.PASSWORD_TOKEN, ((Map<?, ?>) result.get("data")).get("payPwdToken"));
        assertTrue(page.get().isFinishing());
        page.pause().stop().destroy();
    }
}
