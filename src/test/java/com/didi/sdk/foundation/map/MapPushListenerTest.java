package com.didi.sdk.foundation.map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.push.PushServiceProviderImpl;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.business.api.push.PushConfig;
import com.didi.sdk.business.api.push.PushServiceProvider;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.didi.sdk.foundation.push.thirdparty.ThirdPartyPushCenter;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapPushListenerTest {

    @Test
    public void aMapNotifyPushReachesTheMapAsItsRawBytes() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        List<byte[]> got = new ArrayList<>();
        BroadcastUtil.registerLocal(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getByteArrayExtra("data"));
            }
        }, "action_map_push_req");
        PushServiceProvider push = new PushServiceProviderImpl();
        push.init(new PushConfig.Builder().app(app).build());
        try {
            byte[] traffic = {7, 1, 2, 3};
            PushMsg msg = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeMapNotifyDriverMsg.getValue())
                    .payload(ByteString.of(traffic)).build();
            PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[] {1}, msg.toByteArray());
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(1, got.size());
            assertArrayEquals(traffic, got.get(0));
        } finally {
            push.release();
            ThirdPartyPushCenter.INSTANCE.release(); // release() leaves the outside channel's subscription
        }
    }
}
