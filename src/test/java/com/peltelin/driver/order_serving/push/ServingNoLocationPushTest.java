package com.peltelin.driver.order_serving.push;

import static com.peltelin.driver.testing.Await.await;

import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.testing.SignedInStart;

import okio.ByteString;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The serving no-location push after the signed-in start reaches its receiver with its order and status. */
@RunWith(RobolectricTestRunner.class)
public class ServingNoLocationPushTest {

    @After
    public void tearDown() throws Exception {
        SignedInStart.forget();
    }

    @Test
    public void theNoLocationPushReachesItsReceiverWithItsOrder() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            SignedInStart.start(server);
            UnifyReq dmc = new UnifyReq.Builder().id(991005).msg_body("{\"oid\":\"o-5\",\"order_status\":4}").build();
            PushMsg push = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeUnifyReq.getValue())
                    .payload(ByteString.of(dmc.toByteArray())).build();
            PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[] {1}, push.toByteArray());

            // The receiver reports the push's order and status (as the analytics event it sends).
            await(() -> ShadowLog.getLogsForTag("ServingNoLocationDmcMsgReceiver -> ").stream()
                    .anyMatch(log -> log.msg.contains("oid=o-5, orderStatus=4")));
        } finally {
            server.stop();
        }
    }
}
