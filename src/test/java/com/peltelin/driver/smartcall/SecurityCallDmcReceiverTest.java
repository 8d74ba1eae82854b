package com.peltelin.driver.smartcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.push.PushConfig;
import com.didi.sdk.business.api.push.PushServiceProvider;
import com.didi.sdk.business.api.push.model.DmcMsg;
import com.didi.sdk.business.core.smartcall.CallStatus;
import com.didi.sdk.business.core.smartcall.api.SmartCallApi;
import com.didi.sdk.business.core.smartcall.api.config.SmartCall;
import com.didi.sdk.business.core.smartcall.api.config.SmartCallConfig;
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.didi.sdk.foundation.push.PushServiceProviderImpl;
import com.didi.sdk.foundation.push.thirdparty.ThirdPartyPushCenter;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.peltelin.driver.R;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.CallStatusEndpoints;
import com.peltelin.driver.testing.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okio.ByteString;

/** A security call push shows the call card on the page in front, one call at a time; rejecting it ends the call. */
@RunWith(RobolectricTestRunner.class)
public class SecurityCallDmcReceiverTest {

    private static SecurityCallEntity call(String title) {
        SecurityCallEntity call = new SecurityCallEntity();
        call.phoneId = "call-1";
        call.phoneType = 1;
        call.oid = "order-1";
        call.title = title;
        return call;
    }

    @Test
    public void aCallShowsItsCardOnceAndRejectingItEndsTheCall() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The rejection is told to the server in the background: waited for here, so that it reaches no later test's.
        BackendServer server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        try {
            // The call view factory the app's start gives the smart call kit.
            SmartCall.INSTANCE.initialize(new SmartCallConfig.Builder()
                    .createSmartCallView(entity -> new CallIngLayout(app, null, 0, entity)).build());
            FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            SecurityCallDmcReceiver receiver = new SecurityCallDmcReceiver();

            receiver.onReceived(new DmcMsg<>(990005, call("Passenger calling")));
            receiver.onReceived(new DmcMsg<>(990005, call("Second call")));
            // Only the first call's show is queued (the card's ring animation repeats, so the looper is never idle).
            shadowOf(Looper.getMainLooper()).runOneTask();

            TextView title = page.findViewById(R.id.tv_call_title);
            assertEquals("Passenger calling", title.getText().toString());
            assertTrue(SmartCallApi.getInstance().isSecurityCallRunning());

            page.findViewById(R.id.iv_call_hang_off).performClick();

            assertNull(page.findViewById(R.id.tv_call_title));
            assertFalse(SmartCallApi.getInstance().isSecurityCallRunning());
            Await.await(() -> CallStatusEndpoints.reported("call-1") != null);
            assertEquals(String.valueOf(CallStatus.Status.CLICK_TO_HANGOF.getCode()),
                    CallStatusEndpoints.reported("call-1").get("status"));
        } finally {
            System.clearProperty("driver.host");
            server.stop();
        }
    }

    @Test
    public void aCallPushThroughThePushCenterWithoutTheMicrophoneTellsTheServerSo() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        BackendServer server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        PushServiceProvider push = new PushServiceProviderImpl();
        push.init(new PushConfig.Builder().app(app).build());
        try {
            UnifyReq dmc = new UnifyReq.Builder().id(990005)
                    .msg_body("{\"phone_id\":\"call-2\",\"phone_type\":1,\"oid\":\"order-2\"}").build();
            PushMsg msg = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeUnifyReq.getValue())
                    .payload(ByteString.of(dmc.toByteArray())).build();
            PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[] {1}, msg.toByteArray());

            Await.await(() -> CallStatusEndpoints.reported("call-2") != null);
            assertEquals("5", CallStatusEndpoints.reported("call-2").get("status")); // no permission
            assertFalse(SmartCallApi.getInstance().isSecurityCallRunning());
        } finally {
            push.release();
            ThirdPartyPushCenter.INSTANCE.release();
            System.clearProperty("driver.host");
            server.stop();
        }
    }
}
