package com.peltelin.driver.app.third.audiorecorder.push;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.push.PushConfig;
import com.didi.sdk.business.api.push.PushServiceProvider;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.didi.sdk.foundation.push.PushServiceProviderImpl;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.didi.sdk.push.PushClient;
import com.google.gson.Gson;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.didi.sdk.foundation.push.thirdparty.ThirdPartyPushCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
public class RecordPushTest {

    @Test
    public void aRecordPushTurnsTheCachedOrdersRecordingOn() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        NOrderInfo order = new Gson().fromJson("{\"order_id\":\"o-5\",\"order_status\":1}", NOrderInfo.class);
        OrderCache.getInstance().putOrder(order);
        assertFalse(order.isRecordOrder());
        PushServiceProvider push = new PushServiceProviderImpl();
        push.init(new PushConfig.Builder().app(app).build());
        try {
            UnifyReq dmc = new UnifyReq.Builder().id(991004)
                    .msg_body("{\"oid\":\"o-5\",\"record_info\":{\"record_flag\":1}}").build();
            PushMsg msg = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeUnifyReq.getValue())
                    .payload(ByteString.of(dmc.toByteArray())).build();
            PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[] {1}, msg.toByteArray());

            await(order::isRecordOrder);
        } finally {
            push.release();
            ThirdPartyPushCenter.INSTANCE.release(); // release() leaves the outside channel's subscription
            OrderCache.getInstance().clearOrders();
        }
    }
}
