package com.peltelin.driver.message;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.db.HomeMsgDb;
import com.didi.sdk.business.api.push.PushConfig;
import com.didi.sdk.business.api.push.PushServiceProvider;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.push.PushServiceProviderImpl;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.didi.sdk.foundation.push.thirdparty.ThirdPartyPushCenter;

import okio.ByteString;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarketingMsgPushTest {

    @Test
    public void aMarketingPushIsKeptAsAHomeMessage() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        PushServiceProvider push = new PushServiceProviderImpl();
        push.init(new PushConfig.Builder().app(app).build());
        try {
            String json = "{\"msg_id\":\"mkt-1\",\"msg_type\":2,\"title\":\"Bonus week\"}";
            PushMsg msg = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeMarketingMsgReq.getValue())
                    .payload(ByteString.encodeUtf8(json)).build();
            PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[] {1}, msg.toByteArray());

            await(() -> HomeMsgDb.queryByMsgId("mkt-1") != null);
            HomeMsg kept = HomeMsgDb.queryByMsgId("mkt-1");
            assertEquals(2, kept.mMsgType);
        } finally {
            push.release();
            ThirdPartyPushCenter.INSTANCE.release(); // release() leaves the outside channel's subscription
        }
    }
}
