package com.didi.sdk.business.core.dispatch;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;

import com.didi.sdk.business.core.home.api.DispatchBusinessServiceProvider;
import com.didi.sdk.business.core.home.api.HomeService;
import com.didi.sdk.foundation.passport.PassportInfo;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.DispatchEndpoints;
import com.peltelin.driver.testing.SignedInStart;

import java.util.concurrent.atomic.AtomicReference;

import okio.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The dispatch service after the signed-in start: the home's dispatch event ends the driver's task at the server;
 * a dispatch push reaches the service's listener, which the start registered with the push center.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchServiceTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        SignedInStart.start(server);
    }

    @After
    public void tearDown() throws Exception {
        PassportInfo.getInstance().setDispatchId(null);
        SignedInStart.forget();
        System.clearProperty("driver.host");
        server.stop();
    }

    @Test
    public void theHomesDispatchEventEndsTheTaskAndAnUnknownTaskFails() {
        DispatchEndpoints.offer("d-1");
        AtomicReference<String> outcome = new AtomicReference<>();

        HomeService.getInstance().dispatch("d-1", 2, callback(outcome));
        await(() -> outcome.get() != null);
        assertEquals("success", outcome.get());
        assertEquals(4, DispatchEndpoints.status("d-1"));

        outcome.set(null);
        HomeService.getInstance().dispatch("d-404", 2, callback(outcome));
        await(() -> outcome.get() != null);
        assertEquals("fail", outcome.get());
    }

    @Test
    public void aDispatchPushMakesItsTaskTheDriversCurrentOne() throws Exception {
        UnifyReq dmc = new UnifyReq.Builder().id(991002)
                .msg_body("{\"dispatch_id\":\"d-9\",\"status\":3,\"broadcast\":{\"text\":\"Wait at the depot\",\"level\":2}}")
                .build();
        PushMsg msg = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeUnifyReq.getValue())
                .payload(ByteString.of(dmc.toByteArray())).build();
        PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[] {1}, msg.toByteArray());

        await(() -> "d-9".equals(PassportInfo.getInstance().getDispatchId()));
    }

    private static DispatchBusinessServiceProvider.Callback callback(AtomicReference<String> outcome) {
        return new DispatchBusinessServiceProvider.Callback() {
            @Override
            public void onSuccess(Object data) {
                outcome.set("success");
            }

            @Override
            public void onFail(Object response) {
                outcome.set("fail");
            }
        };
    }
}
