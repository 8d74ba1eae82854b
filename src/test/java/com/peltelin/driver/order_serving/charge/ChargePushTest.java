package com.peltelin.driver.order_serving.charge;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;

import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.OrderRealtimeFeeReqV2;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.order_serving.hundredthirtysixfpxze.OrderEvent;
import com.peltelin.driver.order_serving.hundredthirtysixfpxze.OrderEventCenter;
import com.peltelin.driver.order_serving.hundredthirtysixfpxze.OrderEventListener;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.testing.SignedInStart;

import okio.ByteString;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The meter's realtime fee push after the signed-in start: the order keeps its fee data and the order events carry the fee. */
@RunWith(RobolectricTestRunner.class)
public class ChargePushTest {

    private final List<OrderEvent> events = new ArrayList<>();
    private final OrderEventListener listener = events::add;

    @After
    public void tearDown() throws Exception {
        OrderEventCenter.getInstance().removeListener(listener);
        OrderCache.getInstance().clearOrders();
        SignedInStart.forget();
    }

    @Test
    public void aFeePushForAServedOrderReachesTheOrderEvents() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            SignedInStart.start(server);
            NOrderInfo order = new NOrderInfo();
            order.mOrderId = "o-9";
            order.mStatus = 4;
            OrderCache.getInstance().putOrder(order);
            OrderEventCenter.getInstance().addListener(listener);

            OrderRealtimeFeeReqV2 fee = new OrderRealtimeFeeReqV2.Builder().oid("o-9").timestamp(17)
                    .plutus_data("meter-7").total_fee("23.5").build();
            PushMsg push = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeOrderRealtimeFeeReqV2.getValue())
                    .payload(ByteString.of(fee.toByteArray())).build();
            PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[] {1}, push.toByteArray());

            await(() -> !events.isEmpty());
            assertEquals("o-9", events.get(0).orderId);
            assertEquals(23.5, events.get(0).fee, 0.001);
            assertEquals(17, events.get(0).code);
            assertEquals("meter-7", OrderCache.getInstance().getPlusData("o-9"));
        } finally {
            server.stop();
        }
    }
}
