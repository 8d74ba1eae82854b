package com.peltelin.driver.order_serving.modifydeparture;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.protobuf.CommonMsgReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.ServingEndpoints;
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureResultModel;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.testing.SignedInStart;

import okio.ByteString;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A passenger's departure change push after the signed-in start: the server applies it and the served order picks up there. */
@RunWith(RobolectricTestRunner.class)
public class ModifyDeparturePushTest {

    private final List<ModifyDepartureResultModel> results = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            results.add(ModifyDepartureHelper.parseModifyDepartureResult(intent));
        }
    };

    @After
    public void tearDown() throws Exception {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).unregisterReceiver(receiver);
        OrderCache.getInstance().setCurrentOrder(null);
        OrderCache.getInstance().clearOrders();
        ServingEndpoints.reset();
        System.clearProperty("driver.host");
        SignedInStart.forget();
    }

    @Test
    public void theChangedDepartureReachesTheServedOrder() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            System.setProperty("driver.host", server.url());
            SignedInStart.start(server);
            NOrderInfo order = new NOrderInfo();
            order.mOrderId = "o-12";
            order.mStatus = 1;
            order.mFromAddr = "North gate";
            OrderCache.getInstance().putOrder(order);
            OrderCache.getInstance().setCurrentOrder(order);
            LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(receiver,
                    new IntentFilter(ModifyDepartureHelper.ACTION_RECEIVE_MODIFY_DEPARTURE_RESULT));
            ServingEndpoints.changeDeparture("o-12", "c-1", 31.2, 121.5, "East gate", "poi-3");

            CommonMsgReq common = new CommonMsgReq.Builder().recommond_type(114)
                    .recommond_msg("{\"oid\":\"o-12\",\"departure\":\"c-1\"}").build();
            PushMsg push = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeCommonMsgReq.getValue())
                    .payload(ByteString.of(common.toByteArray())).build();
            PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[] {1}, push.toByteArray());

            await(() -> !results.isEmpty());
            assertEquals("East gate", order.mFromAddr);
            assertEquals(31.2, order.mFromLat, 1e-9);
            assertEquals("poi-3", order.mFromPoiId);
            assertEquals("o-12", results.get(0).getData().getOrderId());
        } finally {
            server.stop();
        }
    }
}
