package com.kf.universal.auth;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.didi.sdk.business.api.ActivityStack;
import com.kf.universal.auth.feature.verify.activity.UniversalVerifyActivity;
import com.kf.universal.open.param.VerifyParam;
import com.kf.universal.pay.onecar.R;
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

/** The identity verify page, opened over the signed-in main page: the pay server's ways to verify, Alipay's bind without the Alipay app, and leaving. */
@RunWith(RobolectricTestRunner.class)
public class VerifyPageTest {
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
    public void theServersChannelsShowAndAlipaysBindNeedsItsAppAndLeavingIsAnError() {
        Activity top = ActivityStack.getInstance().getTopActivity();
        VerifyParam param = new VerifyParam();
        param.token = "ticket";
        param.productLine = 3;
        Intent intent = new Intent(top, UniversalVerifyActivity.class).putExtra("universal_pay_params", param);
        assertNotNull(top.getPackageManager().resolveActivity(intent, 0));
        ActivityController<UniversalVerifyActivity> page = Robolectric.buildActivity(UniversalVerifyActivity.class, intent).setup();
        TextView title = page.get().findViewById(R.id.tv_title_main);
        await(() -> "Identity verification".contentEquals(title.getText()));
        TextView verify = page.get().findViewById(R.id.btn_verify);
        assertEquals("Verify", verify.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        verify.performClick();
        await(() -> page.get().findViewById(R.id.universal_fail_state_message) != null);
        TextView shown = page.get().findViewById(R.id.universal_fail_state_message);
        assertEquals("Alipay is not installed", shown.getText().toString());
        assertEquals(View.GONE, page.get().findViewById(R.id.layout_main).getVisibility());

        page.get().onBackPressed();
        Intent result = shadowOf(page.get()).getResultIntent();
        assertEquals(2, result.getIntExtra("code", 0));
        assertEquals(-2, result.getIntExtra("key_error_code", 0));
        assertEquals(128, result.getIntExtra("key_channel_id", 0));
    }
}
