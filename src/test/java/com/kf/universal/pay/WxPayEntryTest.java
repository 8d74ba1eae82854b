package com.kf.universal.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.test.core.app.ApplicationProvider;

import com.kf.universal.pay.sdk.channel.wx.WXPayEntryActivity;
import com.kf.universal.pay.sdk.channel.wx.WXPayResult;
import com.kf.universal.pay.sdk.channel.wx.WxPayChannel;
import com.peltelin.driver.testing.WeChatAnswers;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/** The WeChat channel: without the WeChat app a payment answers unpaid; WeChat's answer comes back through the entry page. */
@RunWith(RobolectricTestRunner.class)
public class WxPayEntryTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private final WxPayChannel channel = new WxPayChannel(app);

    @After
    public void tearDown() {
        channel.clearCallback();
        channel.unregister();
    }

    @Test
    public void paymentAnswersUnpaidAndWeChatsAnswerReachesTheCallbackThroughTheEntryPage() {
        AtomicReference<WXPayResult> result = new AtomicReference<>();
        channel.register("wx-app");
        channel.setCallback(result::set);
        channel.pay(new HashMap<>());
        assertEquals(-5, result.get().errCode);

        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        Intent sent = WeChatAnswers.send(resp, "WXPayEntryActivity");
        ActivityInfo entry = app.getPackageManager().resolveActivity(sent, 0).activityInfo;
        assertEquals(WXPayEntryActivity.class.getName(), entry.targetActivity);

        WXPayEntryActivity page = Robolectric.buildActivity(WXPayEntryActivity.class, sent).setup().get();
        assertEquals(PayResp.ErrCode.ERR_USER_CANCEL, result.get().errCode);
        assertTrue(page.isFinishing());
    }
}
