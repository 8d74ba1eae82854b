package com.peltelin.driver.order_serving.charge;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;

import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.OrderRealtimeFeeReqV2;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.order_serving.event.OrderEvent;
import com.peltelin.driver.order_serving.event.OrderEventCenter;
import com.peltelin.driver.order_serving.event.OrderEventListener;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.testing.SignedInStart;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okio.ByteString;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The meter's realtime fee push during a trip: the served order keeps its fee data, the fee goes to the order's listeners. */
@RunWith(RobolectricTestRunner.class)
public class ChargePushTest {
    private final List<OrderEvent> events = new CopyOnWriteArrayList<>();
    private final OrderEventListener listener = events::add;

    @After
    public void tearDown() throws Exception {
        OrderEventCenter.getInstance().removeListener(listener);
        OrderCache.getInstance().setCurrentOrder(null);
        OrderCache.getInstance().clearOrders();
        SignedInStart.forget();
    }

    @Test
    public void aFeePushReachesTheServedOrderAndItsListeners() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            SignedInStart.start(server);
            NOrderInfo order = new NOrderInfo();
            order.mOrderId = "o-31";
            order.mStatus = 4;
            OrderCache.getInstance().putOrder(order);
            OrderEventCenter.getInstance().addListener(listener);

            send(new OrderRealtimeFeeReqV2.Builder().oid("o-31").total_fee("23.5").plutus_data("p-1").timestamp(7).build());
            // A fee push without its total counts as 0; one without an order is dropped.
            send(new OrderRealtimeFeeReqV2.Builder().oid("o-31").plutus_data("p-2").timestamp(8).build());
            send(new OrderRealtimeFeeReqV2.Builder().total_fee("9").timestamp(9).build());

            await(() -> events.size() >= 2);
            assertEquals(23.5, events.get(0).fee, 0.001);
            assertEquals(7, events.get(0).code);
            assertEquals(0.0, events.get(1).fee, 0.001);
            assertEquals("p-2", OrderCache.getInstance().getPlusData("o-31"));
            assertEquals(2, events.size());
        } finally {
            server.stop();
        }
    }

    private static void send(OrderRealtimeFeeReqV2 fee) throws Exception {
        PushMsg push = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeOrderRealtimeFeeReqV2.getValue())
                .payload(ByteString.of(fee.toByteArray())).build();
        PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[] {1}, push.toByteArray());
    }
}
