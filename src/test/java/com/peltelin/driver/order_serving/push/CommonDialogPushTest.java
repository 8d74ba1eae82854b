package com.peltelin.driver.order_serving.push;

import static com.peltelin.driver.testing.Await.await;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.testing.SignedInStart;

import okio.ByteString;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The common dialog push after the signed-in start: a pick-up intercept for the current order shows the server's dialog. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogPushTest {

    private ActivityController<FragmentActivity> page;

    @After
    public void tearDown() throws Exception {
        if (page != null) {
            page.pause().stop().destroy();
        }
        OrderCache.getInstance().setCurrentOrder(null);
        OrderCache.getInstance().clearOrders();
        SignedInStart.forget();
    }

    @Test
    public void aPickUpInterceptForTheCurrentOrderShowsTheServersDialogOnTheTopPage() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            SignedInStart.start(server);
            OrderCache.getInstance().setCurrentOrder(new Gson().fromJson(
                    "{\"order_id\":\"o-8\",\"order_status\":1,\"can_intercept\":1}", NOrderInfo.class));
            page = Robolectric.buildActivity(FragmentActivity.class).setup();

            JsonObject dialog = new JsonObject();
            dialog.addProperty("title", "Car check");
            dialog.addProperty("content", "Please show your car before the pick-up");
            JsonObject intercept = new JsonObject();
            intercept.addProperty("type", 1);
            intercept.add("dialog_info", dialog);
            JsonObject body = new JsonObject();
            body.addProperty("oid", "o-8");
            body.addProperty("type", CommonDialogShowSceneType.SCENE_TYPE_PICK_UP);
            body.addProperty("intercept_info", intercept.toString());
            UnifyReq dmc = new UnifyReq.Builder().id(991008).msg_body(body.toString()).build();
            PushMsg push = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeUnifyReq.getValue())
                    .payload(ByteString.of(dmc.toByteArray())).build();
            PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[] {1}, push.toByteArray());

            await(() -> page.get().getSupportFragmentManager().getFragments().stream()
                    .anyMatch(fragment -> fragment instanceof DialogFragment && fragment.isAdded()));
        } finally {
            server.stop();
        }
    }
}
