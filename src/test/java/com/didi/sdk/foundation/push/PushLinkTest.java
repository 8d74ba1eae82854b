package com.didi.sdk.foundation.push;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.push.DmcDiPushListener;
import com.didi.sdk.business.api.push.model.DmcMsg;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.didi.sdk.foundation.push.didi.DiPushManager;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.peltelin.driver.backend.PushGateway;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushLinkTest {

    public static class Order {
        String oid;
    }


    @Test
    public void aDmcMessageFromThePushServerReachesItsListenerParsedAndSentMessagesGoUp() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        PushGateway gateway = PushGateway.start();
        System.setProperty("driver.push.host", gateway.address());
        List<DmcMsg<Order>> orders = new ArrayList<>();
        List<String> online = new ArrayList<>();
        DmcDiPushListener<Order> listener = new DmcDiPushListener<Order>() {
            @Override
            public void onReceived(DmcMsg<Order> msg) {
                orders.add(msg);
            }

            @Override
            public int[] getTargetMsgTypes() {
                return new int[] {77};
            }
        };
        try {
            DiPushManager.INSTANCE.init(app);
            DiPushManager.INSTANCE.registerDmcListener(listener);
            DiPushManager.INSTANCE.registerOnlineReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    online.add(intent.getAction());
                }
            });

            // Nobody is signed in, so the push center doesn't open the link.
            DiPushManager.INSTANCE.startPush(false);
            Thread.sleep(100);
            assertFalse(DiPushManager.INSTANCE.isConnected());

            // Signing in (the sign-in kit keeps the token and tells its listeners) opens the link.
            LoginStore.getInstance().save("tk-1");
            LoginListeners.notifyLoginEnd(null, "tk-1");
            await(() -> gateway.connections() == 1 && !online.isEmpty());
            assertTrue(DiPushManager.INSTANCE.isConnected());
            assertEquals(List.of("action_link_state_online"), online);

            UnifyReq dmc = new UnifyReq.Builder().id(77).msg_body("{\"oid\":\"o-9\"}").build();
            PushMsg msg = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeUnifyReq.getValue())
                    .payload(ByteString.of(dmc.toByteArray())).build();
            assertEquals(1, gateway.push(MsgType.kMsgTypeAppPushMessageReq.getValue(), msg.toByteArray()));
            await(() -> !orders.isEmpty());
            assertEquals(1, orders.size());
            assertEquals(77, orders.get(0).getMsgType());
            assertEquals("o-9", orders.get(0).getData().oid);

            // A binary message goes up as it is, but for the city that the push center fills in once one is known.
            BinaryMsg up = new BinaryMsg.Builder().type(4).payload(ByteString.of((byte) 2)).build();
            long id = DiPushManager.INSTANCE.sendMessage(9, up.toByteArray()).longValue();
            PushGateway.Frame frame = gateway.next(5000);
            assertNotNull(frame);
            assertEquals(9, frame.type);
            assertEquals(id, frame.msgId);
            BinaryMsg sent = new Wire().parseFrom(frame.payload, BinaryMsg.class);
            assertEquals(up.type, sent.type);
            assertEquals(up.payload, sent.payload);
        } finally {
            DiPushManager.INSTANCE.unregisterDmcListener(listener);
            DiPushManager.INSTANCE.release(); // drops the listeners init registered and stops the link
            gateway.stop();
            System.clearProperty("driver.push.host");
        }
    }
}
