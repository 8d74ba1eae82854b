package com.didi.sdk.foundation.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.dpush.DPushManager;
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.push.didi.listener.IMDiPushListener;
import com.didi.sdk.foundation.push.didi.listener.PayDiPushListener;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.didi.sdk.push.PushClient;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushDispatchTest {

    private static void deliver(PushMessageType type, byte[] payload) throws Exception {
        PushMsg msg = new PushMsg.Builder().type(type.getValue()).payload(ByteString.of(payload)).build();
        PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[] {1}, msg.toByteArray());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAppPushReachesTheListenerOfItsPayloadTypeDecodedUntilItIsRemoved() throws Exception {
        List<String> paid = new ArrayList<>();
        List<String> im = new ArrayList<>();
        PayDiPushListener pay = new PayDiPushListener() {
            @Override
            public void onReceived(Wire wire, DriverMsgPayReq msg) {
                paid.add(msg.oid);
            }
        };
        IMDiPushListener chat = new IMDiPushListener() {
            @Override
            public void onReceived(String msg) {
                im.add(msg);
            }
        };
        DPushManager.get().addPushListener(pay);
        DPushManager.get().addPushListener(chat);

        deliver(PushMessageType.kPushMessageTypeDriverMsgPayReq, new DriverMsgPayReq.Builder().oid("o-1").build().toByteArray());
        deliver(PushMessageType.kPushMessageTypeIM, "hello".getBytes("UTF-8"));
        assertEquals(List.of("o-1"), paid);
        assertEquals(List.of("hello"), im);

        DPushManager.get().removePushListener(pay);
        deliver(PushMessageType.kPushMessageTypeDriverMsgPayReq, new DriverMsgPayReq.Builder().oid("o-2").build().toByteArray());
        assertEquals(List.of("o-1"), paid);
        DPushManager.get().removePushListener(chat);
    }

    @Test
    public void aMessageWithoutSequenceIdIsDropped() throws Exception {
        List<String> paid = new ArrayList<>();
        com.didi.sdk.dpush.PushDispatchManager.getInstance().register(new com.didi.sdk.dpush.PushMessageListener(
                MsgType.kMsgTypeAppPushMessageReq.getValue(), PushMessageType.kPushMessageTypeDriverMsgPayReq.getValue(),
                com.didi.sdk.dpush.thread.ThreadMode.MAIN) {
            @Override
            public void onPushMessage(byte[] seqId, com.didi.sdk.tpush.protobuf.PushMsg msg) {
                paid.add("parsed");
            }
        });
        PushMsg msg = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeDriverMsgPayReq.getValue())
                .payload(ByteString.of(new DriverMsgPayReq.Builder().oid("o-3").build().toByteArray())).build();
        PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[0], msg.toByteArray());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(paid.isEmpty());
    }
}
