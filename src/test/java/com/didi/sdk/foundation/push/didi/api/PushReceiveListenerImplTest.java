package com.didi.sdk.foundation.push.didi.api;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;

import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.PushClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peltelin.driver.backend.BackendServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okio.ByteString;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushReceiveListenerImplTest {
    private BackendServer server;

    @After
    public void tearDown() {
        System.clearProperty("driver.host");
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void anArrivedAppPushIsReportedByItsPushIdThroughTheRegisteredReceiver() throws Exception {
        List<String> reports = new CopyOnWriteArrayList<>();
        server = BackendServer.start();
        server.route("/server/msgmonitor/update", request -> {
            reports.add(request.param("q"));
            return "{\"errno\":0}";
        });
        System.setProperty("driver.host", server.url());

        PushMsg msg = new PushMsg.Builder().type(7).payload(ByteString.of((byte) 1)).p_id(42L).build();
        PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[8], msg.toByteArray());

        await(() -> !reports.isEmpty());
        JsonObject q = JsonParser.parseString(reports.get(0)).getAsJsonObject();
        assertEquals("42", q.get("p_id").getAsString());
        assertEquals(3, q.get("state").getAsInt());
    }
}
