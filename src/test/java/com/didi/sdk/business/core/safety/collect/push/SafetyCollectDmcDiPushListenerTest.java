package com.didi.sdk.business.core.safety.collect.push;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.push.PushConfig;
import com.didi.sdk.business.api.push.PushServiceProvider;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.didi.sdk.foundation.push.PushServiceProviderImpl;
import com.didi.sdk.foundation.push.thirdparty.ThirdPartyPushCenter;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.didi.sdk.tools.utils.ktx.AppContextKtKt;
import com.google.gson.JsonObject;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.SafetyEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okio.ByteString;

/** The safety collect command from the push channel: the device report goes up to the backend. */
@RunWith(RobolectricTestRunner.class)
public class SafetyCollectDmcDiPushListenerTest {

    @Test
    public void aCollectCommandUploadsTheDevicesReportWithItsParameters() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        AppContextKtKt.setupAppContext(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ScanResult network = new ScanResult();
        network.SSID = "depot";
        network.BSSID = "02:00:00:00:00:01";
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(List.of(network));
        BackendServer server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        PushServiceProvider push = new PushServiceProviderImpl();
        push.init(new PushConfig.Builder().app(app).build());
        try {
            UnifyReq dmc = new UnifyReq.Builder().id(991006).msg_body("{\"back_params\":\"task-7\"}").build();
            PushMsg msg = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeUnifyReq.getValue())
                    .payload(ByteString.of(dmc.toByteArray())).build();
            PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[] {1}, msg.toByteArray());
            await(() -> !SafetyEndpoints.reports().isEmpty());

            JsonObject report = SafetyEndpoints.reports().get(0);
            assertEquals("task-7", report.get("back_params").getAsString());
            assertEquals(1, report.get("locate_perms_grant").getAsInt());
            JsonObject device = report.getAsJsonArray("devices").get(0).getAsJsonObject();
            assertEquals("depot", device.get("name").getAsString());
            assertEquals("02:00:00:00:00:01", device.get("mac").getAsString());
        } finally {
            push.release();
            ThirdPartyPushCenter.INSTANCE.release();
            System.clearProperty("driver.host");
            server.stop();
        }
    }
}
