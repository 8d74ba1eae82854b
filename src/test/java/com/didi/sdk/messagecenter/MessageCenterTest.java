package com.didi.sdk.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.messagecenter.interfaces.PushCallback;
import com.didi.sdk.messagecenter.model.MsgGateMessage;
import com.didi.sdk.messagecenter.model.UnifyMessage;
import com.didi.sdk.messagecenter.model.pb.MsgGateReq;
import com.didi.sdk.messagecenter.model.pb.UnifyReq;
import com.didi.sdk.messagecenter.msggate.MsgGatePushManager;
import com.didi.sdk.messagecenter.init.MessageCenterInitializer;
import com.didi.sdk.push.manager.DPushType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    public static class Order extends MsgGateMessage<UnifyReq> {
    }

    public static class Fee implements Serializable {
        public int amount;
    }

    public static class FeeMessage extends UnifyMessage<Fee> {
    }

    private final String tencent = DPushType.TENCENT_PUSH.getName();

    @After
    public void tearDown() {
        MessageCenter.unregister(this);
    }

    @Test
    public void msgGateMessageReachesTheTopicSubscriberWithItsContentParsed() {
        new MessageCenterInitializer().initialize(ApplicationProvider.getApplicationContext());
        MsgGatePushManager.getInstance().init();
        final List<Order> got = new ArrayList<Order>();
        MsgGatePushManager.getInstance().register("7", Order.class, new PushCallback<Order>() {
            @Override
            public void onMessage(Order msg) {
                got.add(msg);
            }
        });
        UnifyReq content = new UnifyReq.Builder().msg_id("m1").msg_body("{}").build();
        byte[] envelope = new MsgGateReq.Builder().msg_id(42L).business_id("260").msg_type(7)
                .msg_content(ByteString.of(content.toByteArray())).build().toByteArray();

        assertTrue(MessageCenter.onReceive(tencent, MsgGateMessage.TYPE, envelope));
        assertEquals(1, got.size());
        assertEquals(Long.valueOf(42L), got.get(0).msgId);
        assertEquals("260", got.get(0).businessId);
        assertEquals("m1", got.get(0).msg.msg_id);

        // another topic, another push type: nobody gets it
        byte[] other = new MsgGateReq.Builder().msg_type(8).build().toByteArray();
        MessageCenter.onReceive(tencent, MsgGateMessage.TYPE, other);
        assertFalse(MessageCenter.onReceive(tencent, UnifyMessage.TYPE + 99, envelope));
        assertEquals(1, got.size());
    }

    @Test
    public void unifyMessageBodyIsReadAsThePayloadAndBadBodiesAreDropped() {
        final List<FeeMessage> got = new ArrayList<FeeMessage>();
        MessageCenter.bind(this).messageClass(FeeMessage.class).subscribe(new PushCallback<FeeMessage>() {
            @Override
            public void onMessage(FeeMessage msg) {
                got.add(msg);
            }
        });
        byte[] data = new UnifyReq.Builder().msg_id("f1").business_id(260).msg_body("{\"amount\":35}")
                .build().toByteArray();
        byte[] bad = new UnifyReq.Builder().msg_id("f2").msg_body("[1,2]").build().toByteArray();

        assertTrue(MessageCenter.onReceive(tencent, UnifyMessage.TYPE, data));
        assertFalse(MessageCenter.onReceive(tencent, UnifyMessage.TYPE, bad));
        assertFalse(MessageCenter.onReceive(DPushType.XIAOMI_PUSH.getName(), UnifyMessage.TYPE, data));

        assertEquals(1, got.size());
        assertEquals("f1", got.get(0).msgId);
        assertEquals(Integer.valueOf(260), got.get(0).businessId);
        assertEquals(35, got.get(0).msg.amount);
        MessageCenter.unregister(this);
        assertFalse(MessageCenter.onReceive(tencent, UnifyMessage.TYPE, data));
    }
}
