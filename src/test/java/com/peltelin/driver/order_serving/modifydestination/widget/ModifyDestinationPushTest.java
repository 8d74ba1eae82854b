package com.peltelin.driver.order_serving.modifydestination.widget;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.view.base.PresenterFragment;
import com.didi.sdk.business.view.base.PresenterGroup;
import com.didi.sdk.foundation.protobuf.CommonMsgReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.peltelin.driver.R;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.TripEndEndpoints;
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper;
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.testing.FastClicks;
import com.peltelin.driver.testing.SignedInStart;

import java.time.Duration;

import okio.ByteString;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A passenger's destination change after the signed-in start: its push (common type 111) shows the
 * change on the bar that the serving page hosts, the driver's reply reaches the server and the
 * served order takes the new destination; a result push (type 54) applies a change at once.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyDestinationPushTest {

    /** Hosts the bar as the serving page's view controller does: its component, view and presenter. */
    public static class ServingPage extends PresenterFragment {
        final ModifyDestinationView component = new ModifyDestinationView(new ModifyDestinationView.Listener() {
            @Override
            public void onShow() {
                shown = true;
            }

            @Override
            public void onDismiss() {
                shown = false;
            }
        });
        boolean shown;

        @Override
        protected PresenterGroup createPresenterGroup() {
            return new PresenterGroup<>(requireContext(), null);
        }

        @Override
        protected View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            component.init(requireContext(), container, "");
            presenter.addPresenter(component.getPresenter());
            return component.getComponent().getView();
        }
    }

    private ActivityController<FragmentActivity> activity;

    @After
    public void tearDown() throws Exception {
        if (activity != null) {
            activity.pause().stop().destroy();
        }
        FastClicks.forget();
        ModifyDestinationHelper.clearPendingRequest("o-21");
        OrderCache.getInstance().setCurrentOrder(null);
        OrderCache.getInstance().clearOrders();
        TripEndEndpoints.reset();
        System.clearProperty("driver.host");
        SignedInStart.forget();
    }

    private static void push(int type, String json) throws Exception {
        CommonMsgReq common = new CommonMsgReq.Builder().recommond_type(type).recommond_msg(json).build();
        PushMsg push = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeCommonMsgReq.getValue())
                .payload(ByteString.of(common.toByteArray())).build();
        PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[] {1}, push.toByteArray());
    }

    private NOrderInfo servedOrder(BackendServer server) throws Exception {
        System.setProperty("driver.host", server.url());
        SignedInStart.start(server);
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "o-21";
        order.mStatus = 4;
        order.mToAddr = "Old town";
        OrderCache.getInstance().putOrder(order);
        OrderCache.getInstance().setCurrentOrder(order);
        return order;
    }

    @Test
    public void theDriverAcceptsThePassengersNewDestinationOnTheBar() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            NOrderInfo order = servedOrder(server);
            activity = Robolectric.buildActivity(FragmentActivity.class).setup();
            ServingPage page = new ServingPage();
            activity.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            TripEndEndpoints.changeDestination("o-21", "u-1", 31.3, 121.6, "Harbour gate", "poi-9");

            push(111, "{\"oid\":\"o-21\",\"update_id\":\"u-1\",\"show_time\":30,"
                    + "\"destination_point_card\":{\"title\":\"New destination\",\"sub_title\":\"Harbour gate\"},"
                    + "\"button\":[{\"text\":\"Accept\"},{\"text\":\"Refuse\",\"is_highlight\":true,\"show_count_down\":true}]}");

            await(() -> page.shown);
            assertTrue(ModifyDestinationHelper.isModifying());
            View bar = page.getView();
            TextView accept = bar.findViewById(R.id.first_button);
            assertEquals("Accept", accept.getText().toString());
            FastClicks.forget();
            accept.performClick();

            await(() -> !page.shown);
            assertEquals("Harbour gate", order.mToAddr);
            assertEquals(31.3, order.mToLat, 1e-9);
            assertEquals("poi-9", order.mToPoiId);
            assertFalse(ModifyDestinationHelper.isModifying());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theBarsCountdownRunningOutRefusesTheChange() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            NOrderInfo order = servedOrder(server);
            activity = Robolectric.buildActivity(FragmentActivity.class).setup();
            ServingPage page = new ServingPage();
            activity.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            TripEndEndpoints.changeDestination("o-21", "u-2", 31.2, 121.4, "Riverside", "poi-7");

            push(111, "{\"oid\":\"o-21\",\"update_id\":\"u-2\",\"show_time\":2,"
                    + "\"destination_point_card\":{\"title\":\"New destination\",\"sub_title\":\"Riverside\"},"
                    + "\"button\":[{\"text\":\"Accept\"},{\"text\":\"Refuse\",\"is_highlight\":true,\"show_count_down\":true}]}");
            await(() -> page.shown);

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

            await(() -> !page.shown);
            assertEquals("Old town", order.mToAddr);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aResultPushMovesTheServedOrdersDestination() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            NOrderInfo order = servedOrder(server);
            push(54, "{\"oid\":\"o-21\",\"to_lat\":30.1,\"to_lng\":120.2,\"to_address\":\"Airport\",\"to_poi_id\":\"poi-2\"}");
            await(() -> "Airport".equals(order.mToAddr));
            assertEquals("poi-2", order.mToPoiId);
        } finally {
            server.stop();
        }
    }
    @Test
    public void aButtonWithNoTextLeavesItsSlotAndTheNextButtonShows() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup();
        ApplicationHolder.getInstance().setApplication(activity.get().getApplication());
        ModifyDestinationBar bar = new ModifyDestinationBar(activity.get(), new FrameLayout(activity.get()));
        View view = bar.getView();
        bar.showModifyDestination(RequestModifyDestinationModel.parse(
                "{\"button\":[{\"text\":\"\"},{\"text\":\"Refuse\",\"is_highlight\":true}]}"));
        TextView second = view.findViewById(R.id.second_button);
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals("Refuse", second.getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.first_button).getVisibility());
    }
}
