package com.kf.universal.pay;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;

import com.kf.universal.pay.sdk.channel.alipay.AliPayChannel;
import com.kf.universal.pay.sdk.channel.alipay.PayResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** The Alipay channel: an order is paid off the main thread and its result comes back on it, unpaid here. */
@RunWith(RobolectricTestRunner.class)
public class AliPayChannelTest {

    @Test
    public void anOrderEndsUnpaidAndTheResultComesBackOnTheMainThread() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AliPayChannel channel = new AliPayChannel(host);
        AtomicReference<PayResult> result = new AtomicReference<>();
        channel.setCallback(r -> {
            assertEquals(Looper.getMainLooper(), Looper.myLooper());
            result.set(r);
        });
        channel.pay(host, "order=1");
        await(() -> result.get() != null);
        assertEquals(PayResult.CODE_FAILED, result.get().resultCode);
    }
}
