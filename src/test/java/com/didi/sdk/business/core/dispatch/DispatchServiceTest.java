package com.didi.sdk.business.core.dispatch;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.dispatch.activity.DispatchNaviActivity;
import com.didi.sdk.business.core.dispatch.activity.DispatchWaitActivity;
import com.didi.sdk.business.core.home.api.DispatchBusinessServiceProvider;
import com.didi.sdk.business.core.home.api.DispatchInterfaceModel;
import com.didi.sdk.business.core.home.api.HomeService;
import com.didi.sdk.foundation.passport.PassportInfo;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.DispatchEndpoints;
import com.didichuxing.foundation.service.ServiceLoader;
import com.peltelin.driver.testing.SignedInStart;

import java.util.concurrent.atomic.AtomicReference;

import okio.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The dispatch service after the signed-in start: the home's dispatch event ends the driver's task at the server;
 * a dispatch push reaches the service's listener, which the start registered with the push center.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchServiceTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        SignedInStart.start(server);
    }

    @After
    public void tearDown() throws Exception {
        PassportInfo.getInstance().setDispatchId(null);
        SignedInStart.forget();
        System.clearProperty("driver.host");
        server.stop();
    }

    @Test
    public void theHomesDispatchEventEndsTheTaskAndAnUnknownTaskFails() {
        DispatchEndpoints.offer("d-1");
        AtomicReference<String> outcome = new AtomicReference<>();

        HomeService.getInstance().dispatch("d-1", 2, callback(outcome));
        await(() -> outcome.get() != null);
        assertEquals("success", outcome.get());
        assertEquals(4, DispatchEndpoints.status("d-1"));

        outcome.set(null);
        HomeService.getInstance().dispatch("d-404", 2, callback(outcome));
        await(() -> outcome.get() != null);
        assertEquals("fail", outcome.get());
    }

    @Test
    public void aDispatchPushMakesItsTaskTheDriversCurrentOne() throws Exception {
        UnifyReq dmc = new UnifyReq.Builder().id(991002)
                .msg_body("{\"dispatch_id\":\"d-9\",\"status\":3,\"broadcast\":{\"text\":\"Wait at the depot\",\"level\":2}}")
                .build();
        PushMsg msg = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeUnifyReq.getValue())
                .payload(ByteString.of(dmc.toByteArray())).build();
        PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[] {1}, msg.toByteArray());

        await(() -> "d-9".equals(PassportInfo.getInstance().getDispatchId()));
    }

    @Test
    public void aNewTaskPushedWhileTheCurrentTaskIsStillOfferedIsDropped() throws Exception {
        DispatchEndpoints.offer("d-3");
        PassportInfo.getInstance().setDispatchId("d-3");
        UnifyReq dmc = new UnifyReq.Builder().id(991002)
                .msg_body("{\"dispatch_id\":\"d-10\",\"status\":1,\"broadcast\":{\"text\":\"A new task\",\"level\":2}}")
                .build();
        PushMsg msg = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeUnifyReq.getValue())
                .payload(ByteString.of(dmc.toByteArray())).build();
        PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[] {1}, msg.toByteArray());

        // The service logs the push it drops once the current task's details are in.
        await(() -> !"d-3".equals(PassportInfo.getInstance().getDispatchId())
                || ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("push被过滤")));
        assertEquals("d-3", PassportInfo.getInstance().getDispatchId());
    }

    /**
     * The service's navigation page of an accepted task shows the task's point; the driver's slide reports his
     * arrival to the server (the task waits) and opens the task's wait page.
     */
    @Test
    public void theNavigationPageShowsTheTaskAndItsSlideReportsTheArrival() {
        DispatchEndpoints.offer("d-2");
        Application app = RuntimeEnvironment.getApplication();
        // The home page opens it.
        ActivityController<FragmentActivity> home = Robolectric.buildActivity(FragmentActivity.class).setup();
        ServiceLoader.load(DispatchBusinessServiceProvider.class).get().startDispatchNaviActivity(
                new DispatchInterfaceModel.DispatchNaviActivityModel(home.get(), new double[] {31.2, 121.5}, new double[] {31.3, 121.6},
                        "poi-1", "North depot", null, 1, false, "d-2"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        ActivityController<DispatchNaviActivity> controller = Robolectric.buildActivity(DispatchNaviActivity.class, opened).setup();
        DispatchNaviActivity page = controller.get();
        assertEquals("North depot", ((TextView) page.findViewById(R.id.dispatch_navi_sub_title)).getText().toString());

        View area = page.findViewById(R.id.sl_layout);
        page.findViewById(R.id.sl_button).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 600, 10, 0));

        await(() -> page.isFinishing());
        assertEquals(3, DispatchEndpoints.status("d-2"));
        assertEquals(DispatchWaitActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    private static DispatchBusinessServiceProvider.Callback callback(AtomicReference<String> outcome) {
        return new DispatchBusinessServiceProvider.Callback() {
            @Override
            public void onSuccess(Object data) {
                outcome.set("success");
            }

            @Override
            public void onFail(Object response) {
                outcome.set("fail");
            }
        };
    }
}
