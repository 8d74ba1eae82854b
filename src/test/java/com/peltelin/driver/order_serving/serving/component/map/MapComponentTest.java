package com.peltelin.driver.order_serving.serving.component.map;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.view.base.PresenterFragment;
import com.didi.sdk.business.view.base.PresenterGroup;
import com.didi.sdk.foundation.protobuf.CommonMsgReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.didichuxing.map.maprouter.sdk.base.MapRouterView;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.ServingEndpoints;
import com.peltelin.driver.order_serving.serving.component.map.view.MapRouterHolder;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.servingcontroller.impl.NormalServingController;
import com.peltelin.driver.testing.SignedInStart;

import okio.ByteString;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The serving page's map as its page makes it: the route of the order's step, moved by the passenger's departure change. */
@RunWith(RobolectricTestRunner.class)
public class MapComponentTest {

    /** The page part that holds the map: makes the component and adds its presenter to the page's group. */
    public static class MapPage extends PresenterFragment {
        MapComponent component;

        @Override
        protected PresenterGroup createPresenterGroup() {
            component = new MapComponent();
            component.init(requireContext(), null, null);
            PresenterGroup group = new PresenterGroup(requireContext(), null);
            group.addPresenter(component.getPresenter());
            return group;
        }

        @Override
        protected View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout mapLayout = new FrameLayout(requireContext());
            mapLayout.addView(((MapRouterHolder) component.getComponent()).getView());
            return mapLayout;
        }
    }

    private NormalServingController controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.exitServing();
        }
        OrderCache.getInstance().setCurrentOrder(null);
        OrderCache.getInstance().clearOrders();
        ServingEndpoints.reset();
        System.clearProperty("driver.host");
        SignedInStart.forget();
    }

    @Test
    public void theMapRoutesTheOrdersStepAndFollowsADepartureChange() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            System.setProperty("driver.host", server.url());
            SignedInStart.start(server);
            NOrderInfo order = new NOrderInfo();
            order.mOrderId = "o-21";
            order.mStatus = 1;
            order.mFromAddr = "North gate";
            order.mFromLat = 30.1;
            order.mFromLng = 120.1;
            order.mToAddr = "Station";
            order.mToLat = 30.3;
            order.mToLng = 120.3;
            OrderCache.getInstance().putOrder(order);
            OrderCache.getInstance().setCurrentOrder(order);
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            MapPage page = new MapPage();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            MapRouterView router = (MapRouterView) ((MapRouterHolder) page.component.getComponent()).getView();
            assertNull(router.getRouteStart());

            controller = new NormalServingController(activity);
            controller.startServing(new Intent());
            await(() -> router.getRouteStart() != null);
            assertEquals("North gate", router.getRouteStart().name);
            assertEquals("Station", router.getRouteEnd().name);

            ServingEndpoints.changeDeparture("o-21", "c-2", 30.15, 120.15, "East gate", "poi-4");
            CommonMsgReq common = new CommonMsgReq.Builder().recommond_type(114)
                    .recommond_msg("{\"oid\":\"o-21\",\"departure\":\"c-2\"}").build();
            PushMsg push = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeCommonMsgReq.getValue())
                    .payload(ByteString.of(common.toByteArray())).build();
            PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[] {1}, push.toByteArray());

            await(() -> router.getLastModifiedPoint() != null);
            assertEquals("East gate", router.getLastModifiedPoint().name);
            assertEquals(30.15, router.getRouteStart().lat, 1e-9);
            assertEquals("Station", router.getRouteEnd().name);
        } finally {
            server.stop();
        }
    }
}
