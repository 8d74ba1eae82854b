package com.kf.universal.pay;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garmetro.finance.hebe.R;
import com.garmetro.finance.hebe.activity.HebeBaseActivity;
import com.kf.universal.pay.sdk.method.internal.PayMethod;
import com.kf.universal.pay.sdk.method.internal.PayMethodFactory;
import com.kf.universal.pay.sdk.method.model.PrepayInfo;
import com.kf.universal.pay.sdk.method.unionpay.UnionPayTransparentActivity;
import com.kf.universal.pay.sdk.model.ThirdPayResult;
import com.peltelin.driver.testing.FastClicks;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The pay methods a channel pays a prepay with; the payment channels answer unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayMethodsTest {
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> outcomes = new ArrayList<>();
    private final PayMethod.PayCallback callback = new PayMethod.PayCallback() {
        @Override
        public void onPaySuccess() {
            outcomes.add("paid");
        }

        @Override
        public void onPayFail(int errorCode, String msg) {
            outcomes.add("failed " + errorCode);
        }

        @Override
        public void onThirdPayResult(ThirdPayResult thirdPayResult) {
            outcomes.add(thirdPayResult.name());
        }
    };

    @After
    public void tearDown() {
        FastClicks.forget();
    }

    @Test
    public void monthPayHandsTheOrderToTheFinancePagesAndHearsTheirCancel() {
        PrepayInfo prepay = new PrepayInfo();
        prepay.monthPayParams = new PrepayInfo.MonthPayParams();
        prepay.monthPayParams.orderId = "order-9";
        prepay.monthPayParams.bizInfo = "{}";
        prepay.monthPayParams.actualAmount = 1250;
        PayMethod method = PayMethodFactory.getMethod(host, 308);
        method.setCallback(callback);
        method.pay(prepay);

        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(HebeBaseActivity.class.getName(), opened.getComponent().getClassName());
        HebeBaseActivity identify = Robolectric.buildActivity(HebeBaseActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Verify and pay 12.5 yuan", ((TextView) identify.findViewById(R.id.open_textView)).getText().toString());
        identify.findViewById(R.id.hebe_agree_close).performClick();
        assertEquals(List.of("PAY_CANCEL"), outcomes);
    }

    @Test
    public void unionPayAnswersUnpaidThroughItsPage() {
        PrepayInfo prepay = new PrepayInfo();
        prepay.unionPayParams = new PrepayInfo.UnionPayParams();
        prepay.unionPayParams.orderInfo = "tn-1";
        PayMethod method = PayMethodFactory.getMethod(host, 209);
        method.setCallback(callback);
        method.pay(prepay);

        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals("tn-1", opened.getStringExtra("orderInfo"));
        UnionPayTransparentActivity page = Robolectric.buildActivity(UnionPayTransparentActivity.class, opened).setup().get();
        assertEquals(List.of("failed 5"), outcomes);
        assertTrue(page.isFinishing());
    }

    @Test
    public void weChatAndAlipayPayThroughTheirChannelsAndEndUnpaid() {
        PrepayInfo prepay = new PrepayInfo();
        prepay.wxPayParams = new HashMap<>(Map.of("appid", "wx-app", "prepayid", "p-1"));
        prepay.aliPayParams = new PrepayInfo.AliPayParams();
        prepay.aliPayParams.orderInfo = "order=1";
        for (int channel : new int[] {127, 128}) {
            PayMethod method = PayMethodFactory.getMethod(host, channel);
            method.setCallback(callback);
            method.pay(prepay);
        }
        await(() -> outcomes.size() == 2);
        assertEquals(List.of("failed 5", "failed 5"), outcomes);
    }
}
