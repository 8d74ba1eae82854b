package com.didi.sdk.foundation.map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.didi.sdk.dpush.DPushManager;
import com.didi.sdk.foundation.map.push.MapPushListener;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.protobuf.PushMsg;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapPushListenerTest {

    @Test
    public void aMapNotifyPushIsRebroadcastAsItsRawBytes() throws Exception {
        List<byte[]> got = new ArrayList<>();
        BroadcastUtil.registerLocal(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getByteArrayExtra("data"));
            }
        }, "action_map_push_req");
        MapPushListener listener = new MapPushListener();
        DPushManager.get().addPushListener(listener);

        byte[] traffic = {7, 1, 2, 3};
        PushMsg msg = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeMapNotifyDriverMsg.getValue())
                .payload(ByteString.of(traffic)).build();
        PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[] {1}, msg.toByteArray());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, got.size());
        assertArrayEquals(traffic, got.get(0));
        DPushManager.get().removePushListener(listener);
    }
}
