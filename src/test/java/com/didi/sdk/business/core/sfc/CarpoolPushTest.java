package com.didi.sdk.business.core.sfc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.push.PushConfig;
import com.didi.sdk.business.api.push.PushServiceProvider;
import com.didi.sdk.business.core.sfc.home.util.push.SFCTravelPushManager;
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderCancelModel;
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderPaidModel;
import com.didi.sdk.business.core.sfc.home.util.push.model.TravelCancelModel;
import com.didi.sdk.foundation.protobuf.CommonMsgReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.push.thirdparty.ThirdPartyPushCenter;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.didichuxing.foundation.service.ServiceLoader;
import com.peltelin.driver.testing.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okio.ByteString;

/** Carpool pushes from the push link reach the travel push manager's listeners, parsed. */
@RunWith(RobolectricTestRunner.class)
public class CarpoolPushTest {

    @Test
    public void orderCancelledPaidAndTravelCancelledPushesReachTheListener() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        PushServiceProvider push = ServiceLoader.load(PushServiceProvider.class).get();
        push.init(new PushConfig.Builder().app(app).build());
        List<Object> heard = new CopyOnWriteArrayList<>();
        SFCTravelPushManager.OnTravelPushListener listener = new SFCTravelPushManager.OnTravelPushListener() {
            @Override
            public void onReceiveOrderCancel(OrderCancelModel model) {
                heard.add(model);
            }

            @Override
            public void onReceiveOrderPaid(OrderPaidModel model) {
                heard.add(model);
            }

            @Override
            public void onReceiveTravelCancel(TravelCancelModel model) {
                heard.add(model);
            }
        };
        SFCTravelPushManager.INSTANCE.registerListener(listener);
        try {
            send(13, "{\"oid\":\"o-1\",\"text\":\"Passenger cancelled\",\"tts\":\"cancelled\"}");
            send(13, "{\"text\":\"no order\"}");
            send(303, "{\"oid\":\"o-2\"}");
            send(3300, "{\"travel_id\":\"t-1\",\"text\":\"Travel cancelled\"}");
            Await.await(() -> {
                shadowOf(Looper.getMainLooper()).idle();
                return heard.size() >= 3;
            });
            assertEquals(List.of(new OrderCancelModel("o-1", "Passenger cancelled", "cancelled"),
                    new OrderPaidModel("o-2"), new TravelCancelModel("t-1", "Travel cancelled")), heard);
        } finally {
            SFCTravelPushManager.INSTANCE.unregisterListener(listener);
            push.release();
            ThirdPartyPushCenter.INSTANCE.release();
        }
    }

    private static void send(int type, String body) throws Exception {
        CommonMsgReq common = new CommonMsgReq(type, body);
        PushMsg msg = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeCommonMsgReq.getValue())
                .payload(ByteString.of(common.toByteArray())).build();
        PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[] {1}, msg.toByteArray());
    }
}
