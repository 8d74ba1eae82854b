package com.didi.payment.sign.sdk.server;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.didi.payment.base.proxy.ProxyHolder;
import com.didi.payment.sign.constant.KFSignParms;
import com.didi.payment.sign.sdk.open.callback.SignCallback;
import com.didi.payment.sign.sdk.open.constant.SignChannels;
import com.didi.payment.sign.sdk.open.listener.SignListener;
import com.didi.payment.sign.sdk.open.param.SignParam;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didi.payment.sign.sdk.sign.monthpay.MonthPayImpl;
import com.didi.payment.sign.sdk.sign.wechat.WXPayImpl;
import com.didi.payment.sign.server.SignCommonParams;
import com.didichuxing.foundation.rpc.RpcService;
import com.garmetro.finance.hebe.activity.HebeBaseActivity;
import com.peltelin.driver.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** The withholding sign's server calls, and a sign channel's, reach the pay server (its stand-in answers unsigned). */
@RunWith(RobolectricTestRunner.class)
public class SignApiImplTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        KFSignParms parms = new KFSignParms();
        parms.token = "t-1";
        ProxyHolder.setCommonProxy(new SignCommonParams(parms));
    }

    @After
    public void tearDown() {
        ProxyHolder.setCommonProxy(null);
        System.clearProperty("driver.host");
        server.stop();
    }

    private static <T> RpcService.Callback<T> into(AtomicReference<Object> answer) {
        return new RpcService.Callback<T>() {
            @Override
            public void onSuccess(T value) {
                answer.set(value);
            }

            @Override
            public void onFailure(IOException exception) {
                answer.set(exception);
            }
        };
    }

    @Test
    public void aSignIsRefusedAndItsStatusStaysUnsigned() {
        Context context = ApplicationProvider.getApplicationContext();
        SignApi api = new SignApiImpl(context);
        AtomicReference<Object> signed = new AtomicReference<>();
        api.sign(SignChannels.CHANNEL_408, 1, null, null, null, into(signed));
        await(() -> signed.get() != null);
        SignResult result = (SignResult) signed.get();
        assertEquals(101, result.errNo);
        assertEquals("Withholding is not open for channel 408", result.errMsg);

        AtomicReference<Object> polled = new AtomicReference<>();
        api.pollStatus(SignChannels.CHANNEL_408, 1, 0, into(polled));
        await(() -> polled.get() != null);
        assertEquals(0, ((SignStatus) polled.get()).status);
    }

    @Test
    public void aWeChatSignRefusedByThePayServerReachesTheChannelsListenerAsRefused() {
        AtomicReference<String> outcome = new AtomicReference<>();
        SignParam param = new SignParam();
        param.channelId = SignChannels.CHANNEL_133;
        param.bindType = 13;
        new WXPayImpl(ApplicationProvider.getApplicationContext()).sign(param, new SignListener() {
            @Override
            public void onSignStart() {
                outcome.set("started");
            }

            @Override
            public void onResult(int errno, String errMsg, String errData) {
                outcome.set(errno + " " + errMsg);
            }
        });
        await(() -> outcome.get() != null);
        assertEquals("-4 Withholding is not open for channel 133", outcome.get());
    }

    @Test
    public void aMonthPaySignOpensTheFinanceContractAndItsPolledStatusEndsUnsigned() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<String> outcome = new AtomicReference<>();
        MonthPayImpl channel = new MonthPayImpl(host);
        channel.sign(new SignParam(), new SignCallback() {
            @Override
            public void onSignLoading() {
            }

            @Override
            public void onResult(int errno, String errMsg, String errType) {
                outcome.set(errno + " " + errMsg);
            }

            @Override
            public void onSignFinished() {
            }
        });
        assertEquals(HebeBaseActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        channel.onActivityResume();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return outcome.get() != null;
        });
        assertEquals("-3 Signing failed", outcome.get());
    }
}
