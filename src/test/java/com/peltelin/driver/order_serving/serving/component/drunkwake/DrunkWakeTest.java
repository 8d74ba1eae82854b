package com.peltelin.driver.order_serving.serving.component.drunkwake;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.protobuf.CommonMsgReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.google.gson.Gson;
import com.peltelin.driver.R;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.ServingCardEndpoints;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.testing.SignedInStart;

import okio.ByteString;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sober-up reminder on the serving page, after the signed-in start: a push for the order in service shows the server's tip. */
@RunWith(RobolectricTestRunner.class)
public class DrunkWakeTest {

    @After
    public void tearDown() throws Exception {
        ServingCardEndpoints.reset();
        OrderCache.getInstance().setCurrentOrder(null);
        System.clearProperty("driver.host");
        SignedInStart.forget();
    }

    @Test
    public void aPushForTheOrderInServiceShowsTheTip() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            System.setProperty("driver.host", server.url());
            SignedInStart.start(server);
            OrderCache.getInstance().setCurrentOrder(new Gson().fromJson("{\"order_id\":\"o-51\",\"order_status\":4}", NOrderInfo.class));
            FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            DrunkWakeView view = new DrunkWakeView(page);
            view.setVisibility(View.GONE);
            page.setContentView(view);
            ServingCardEndpoints.setDrunkWake("o-51", "The passenger may have drunk: keep the window open", "Tips", "https://example.invalid/tips");

            CommonMsgReq common = new CommonMsgReq.Builder().recommond_type(2089).recommond_msg("{\"oid\":\"o-51\"}").build();
            PushMsg push = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeCommonMsgReq.getValue())
                    .payload(ByteString.of(common.toByteArray())).build();
            PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[] {1}, push.toByteArray());

            await(() -> view.getVisibility() == View.VISIBLE);
            assertEquals("The passenger may have drunk: keep the window open",
                    ((TextView) view.findViewById(R.id.drunk_wake_tv)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
