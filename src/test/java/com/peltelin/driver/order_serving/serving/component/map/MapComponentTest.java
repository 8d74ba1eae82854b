package com.peltelin.driver.order_serving.serving.component.map;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.didi.hawiinav.outer.navigation.RouteResult;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.driver.DriverNavigatorImpl;
import com.didi.nav.sdk.driver.pickup.navigation.PickupNavPresenter;
import com.didi.nav.sdk.driver.pickup.wait.WaitingPresenter;
import com.didi.nav.sdk.driver.business.prospect.ProspectTripBusinessPresenter;
import com.didi.sdk.business.view.base.PresenterFragment;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didi.sdk.business.view.base.PresenterGroup;
import com.didi.sdk.foundation.protobuf.CommonMsgReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.didichuxing.map.maprouter.sdk.base.MapRouterView;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.RouteEndpoints;
import com.peltelin.driver.backend.ServingEndpoints;
import com.peltelin.driver.order_serving.serving.component.map.view.MapRouterHolder;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.servingcontroller.impl.NormalServingController;
import com.peltelin.driver.testing.SignedInStart;

import java.util.List;

import okio.ByteString;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The serving page's map as its page makes it: the route of the order's step, moved by the passenger's departure
 * change, and the step's navigation.
 */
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
    private Object scenePresenter;
    private BackendServer server;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.exitServing();
        }
        OrderCache.getInstance().setCurrentOrder(null);
        OrderCache.getInstance().clearOrders();
        ServingEndpoints.reset();
        if (server != null) {
            server.stop();
        }
        System.clearProperty("driver.host");
        SignedInStart.forget();
    }

    /** Serves the order "o-21" at the status given, from North gate to Station on a page with the map. */
    private MapRouterView serve(int status) {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "o-21";
        order.mStatus = status;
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
        return router;
    }

    @Test
    public void theMapRoutesTheOrdersStepAndFollowsADepartureChange() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            System.setProperty("driver.host", server.url());
            SignedInStart.start(server);
            MapRouterView router = serve(1);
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

    /** The driver's car is at 30.05, 120.05. */
    private static void knowTheCar() {
        // The location kit keeps the context it was first made with: the car's fix goes to that one's platform.
        Context located = ReflectionHelpers.getField(DIDILocationManager.getInstance(RuntimeEnvironment.getApplication()), "context");
        // The trip's route starts from this application's platform fix.
        for (Context platform : new Context[] {located.getApplicationContext(), RuntimeEnvironment.getApplication()}) {
            shadowOf((Application) platform).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            LocationManager locations = (LocationManager) platform.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            Location car = new Location(LocationManager.GPS_PROVIDER);
            car.setLatitude(30.05);
            car.setLongitude(120.05);
            car.setTime(System.currentTimeMillis());
            shadowOf(locations).simulateLocation(car);
        }
    }

    /**
     * Serves the order at the status given with the car's place known, until the map's scene has a presenter of the
     * kind given and the engine was asked a route: the end it was asked.
     */
    private NaviPoi routeAsked(int status, Class<?> presenter) throws Exception {
        knowTheCar();
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        SignedInStart.start(server);
        NaviPoi before = NavigationAdapter.getLastSearchEnd();
        MapRouterView router = serve(status);
        await(() -> presenter.isInstance(router.getScenePresenter()) && NavigationAdapter.getLastSearchEnd() != before);
        scenePresenter = router.getScenePresenter();
        return NavigationAdapter.getLastSearchEnd();
    }

    /**
     * The pick-up step reaches the driver's order navigation: the engine is asked the route from the car to the
     * pick-up point, the route server plans it and the step's navigation holds it.
     */
    @Test
    public void thePickUpStepNavigatesFromTheCarToThePickUpPoint() throws Exception {
        NaviPoi end = routeAsked(1, PickupNavPresenter.class);
        assertEquals("North gate", end.name);
        assertEquals(30.1, end.point.latitude, 1e-9);

        await(() -> ReflectionHelpers.getField(scenePresenter, "currentRoute") != null);
        RouteResult route = ReflectionHelpers.getField(scenePresenter, "currentRoute");
        // The car's place is the location kit's last fix (maybe an earlier test's): the route runs from it.
        List<LatLng> line = route.getRoutePoints();
        LatLng car = line.get(0);
        LatLng pickUp = line.get(line.size() - 1);
        assertEquals(30.1, pickUp.latitude, 1e-5);
        assertEquals(RouteEndpoints.distance(car.latitude, car.longitude, pickUp.latitude, pickUp.longitude),
                route.getEndSegment().distance, 2);
    }

    /** The waiting step's map asks the route between the car and the pick-up point. */
    @Test
    public void theWaitingStepShowsTheRouteToThePickUpPoint() throws Exception {
        assertEquals("North gate", routeAsked(2, WaitingPresenter.class).name);
    }

    /** The trip step reaches the order's trip navigation: the engine is asked the route from the car to the destination. */
    @Test
    public void theTripStepNavigatesToTheDestination() throws Exception {
        NaviPoi end = routeAsked(4, ProspectTripBusinessPresenter.class);
        assertEquals("Station", end.name);
        assertEquals(30.3, end.point.latitude, 1e-9);
    }

    /**
     * The trip step's navigation starts on the planned route, and fixes along it move the engine's place on it and
     * lower the distance and time left to the destination.
     */
    @Test
    public void theTripNavigationGuidesTheCarAlongThePlannedRoute() throws Exception {
        routeAsked(4, ProspectTripBusinessPresenter.class);
        await(() -> ReflectionHelpers.getField(scenePresenter, "currentRoute") != null);
        DriverNavigatorImpl navigator = ReflectionHelpers.getField(scenePresenter, "navigationPresenter");
        ((ProspectTripBusinessPresenter) scenePresenter).onCancel();
        assertTrue(navigator.isNavigationStarted());
        RouteResult route = (RouteResult) ReflectionHelpers.getField(scenePresenter, "currentRoute");
        int whole = navigator.getEda(-1);
        int wholeTime = navigator.getRemainTime(-1);
        assertEquals(route.getEndSegment().distance, whole);

        List<LatLng> line = route.getRoutePoints();
        LatLng start = line.get(0);
        LatLng end = line.get(line.size() - 1);
        navigator.onLocationUpdated(fix(start.latitude + (end.latitude - start.latitude) / 2,
                start.longitude + (end.longitude - start.longitude) / 2));
        assertEquals(whole / 2.0, navigator.getEda(-1), whole * 0.02);
        assertTrue(navigator.getRemainTime(-1) < wholeTime);
        navigator.onLocationUpdated(fix(end.latitude, end.longitude));
        assertEquals(0, navigator.getEda(-1));
        assertEquals(line.size() - 2, route.routeInfo.segmentIndex);
    }

    private static DIDILocation fix(double latitude, double longitude) {
        DIDILocation fix = new DIDILocation();
        ReflectionHelpers.setField(fix, "latitude", latitude);
        ReflectionHelpers.setField(fix, "longtitude", longitude);
        ReflectionHelpers.setField(fix, "time", System.currentTimeMillis());
        ReflectionHelpers.setField(fix, "provider", DIDILocation.GPS_PROVIDER);
        return fix;
    }
}
