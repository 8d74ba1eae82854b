package com.didi.sdk.foundation.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.OrderInfo;
import com.didi.sdk.business.api.OrderManager;
import com.didi.sdk.business.api.PayServiceProvider;
import com.didi.sdk.business.core.msg.db.HomeMsgDb;
import com.didi.sdk.dpush.DPushManager;
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.protobuf.SourceType;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.protobuf.PushMsg;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayPushTest {

    private final PayPushListener push = new PayPushListener();
    private final List<String> results = new ArrayList<>();
    private final PayServiceProvider.PayListener listener =
            (orderId, paid, message) -> results.add(orderId + " " + paid + " " + message);

    @After
    public void tearDown() {
        DPushManager.get().removePushListener(push);
        new PayServiceProviderImpl().removePayListener(listener);
        OrderManager.getInstance().setCurrentOrder(null);
    }

    private static void deliverPaid(String oid) throws Exception {
        PushMsg msg = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeDriverMsgPayReq.getValue())
                .payload(ByteString.of(new DriverMsgPayReq.Builder().oid(oid).build().toByteArray())).build();
        PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[] {1}, msg.toByteArray());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static OrderInfo order(String id) {
        return new OrderInfo() {
            public String getOrderId() { return id; }
            public String getProductId() { return ""; }
            public String getBusinessTag() { return ""; }
            public SourceType getSourceType() { return null; }
            public int getCoordinateTypeValue() { return 0; }
        };
    }

    @Test
    public void aPaidPushTellsThePayListenersOnceForTheServedOrderAndEachTimeForAnUnknownOne() throws Exception {
        ApplicationHolder.getInstance().setApplication(RuntimeEnvironment.getApplication());
        DPushManager.get().addPushListener(push);
        new PayServiceProviderImpl().addPayListener(listener);
        OrderManager.getInstance().setCurrentOrder(order("pay-1"));

        deliverPaid("pay-1");
        deliverPaid("pay-1");
        assertEquals(List.of("pay-1 true The order has been paid"), results);
        assertNotNull(HomeMsgDb.queryByMsgId("pay_pay-1")); // its card on the home list, through the app's sender

        results.clear();
        deliverPaid("pay-unknown");
        deliverPaid("pay-unknown");
        deliverPaid("");
        assertEquals(2, results.size());
    }
}
