package com.peltelin.driver.navdriver;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import androidx.fragment.app.FragmentActivity;

import com.didi.common.map.model.LatLng;
import com.didi.nav.sdk.MapRouterView;
import com.didi.nav.sdk.common.BasePresenter;
import com.didi.map.outer.model.Marker;
import com.didi.nav.sdk.driver.DriverBusinessFactory;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.map.maprouter.sdk.base.CruiseScene;
import com.didichuxing.map.maprouter.sdk.base.MapRouterScene;
import com.didichuxing.map.maprouter.sdk.base.OrderDetailScene;
import com.didichuxing.map.maprouter.sdk.base.OrderPoi;
import com.didichuxing.map.maprouter.sdk.base.OrderPoint;
import com.didichuxing.map.maprouter.sdk.base.OrderOverviewScene;
import com.didichuxing.map.maprouter.sdk.base.OrderPreviewScene;
import com.didichuxing.map.maprouter.sdk.base.OrderRoute;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;
import com.didichuxing.map.maprouter.sdk.base.RoutePoint;
import com.didi.nav.sdk.driver.psglocation.PassengerWalkNavTracker;
import com.didichuxing.map.maprouter.sdk.base.PlayOrderInfo;
import com.didichuxing.map.maprouter.sdk.base.PlayOrderParams;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.PassengerLocationEndpoints;
import com.peltelin.driver.testing.SignedInStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * The static order scenes as the driver business factory makes their presenters on a map host, started with the
 * order: the played order's map asks the route between the order's places and keeps the planned one.
 */
@RunWith(RobolectricTestRunner.class)
public class StaticOrderScenesTest {
    private BackendServer server;
    private BasePresenter presenter;
    private MapRouterView host;
    /** The order's passengers, as the host gives them. */
    private final List<PassengerInfo> passengers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        SignedInStart.start(server);
        host = new MapRouterView(Robolectric.buildActivity(FragmentActivity.class).setup().get()) {
            @Override
            public List<PassengerInfo> getPassengerInfoList() {
                return passengers;
            }
        };
    }

    @After
    public void tearDown() throws Exception {
        if (presenter != null) {
            presenter.onStop();
        }
        PassengerLocationEndpoints.clear();
        server.stop();
        System.clearProperty("driver.host");
        SignedInStart.forget();
    }

    /**
     * The factory's presenter of the scene, started with the order's state: the points of the route it keeps (in
     * the field named) once planned.
     */
    @SuppressWarnings("unchecked")
    private List<com.didi.map.outer.model.LatLng> plannedRoute(MapRouterScene scene, Object state, String route) throws Exception {
        DriverBusinessFactory factory = new DriverBusinessFactory(host);
        factory.setOrderId("o-31");
        factory.setOrderStage(1);
        presenter = factory.makePresenter(host.getContext(), scene);
        presenter.setState(state);
        await(() -> ReflectionHelpers.getField(presenter, route) != null);
        return ReflectionHelpers.getField(presenter, route);
    }

    private static com.didi.map.outer.model.LatLng place(double lat, double lng) {
        return new com.didi.map.outer.model.LatLng(lat, lng);
    }

    @Test
    public void thePreviewedOrderShowsTheRouteFromItsStartToItsEnd() throws Exception {
        PlayOrderParams order = new PlayOrderParams(new OrderPoi(place(30.1, 120.1), "p-1", "North gate"),
                new OrderPoi(place(30.3, 120.3), "p-2", "Station"), null, false);
        List<com.didi.map.outer.model.LatLng> route = plannedRoute(new OrderPreviewScene(null), order, "routePoints");
        assertEquals(30.1, route.get(0).latitude, 1e-5);
        assertTrue(route.stream().anyMatch(p -> Math.abs(p.latitude - 30.3) < 1e-5 && Math.abs(p.longitude - 120.3) < 1e-5));
    }

    @Test
    public void theOrderDetailShowsTheRouteBetweenTheOrdersPlaces() throws Exception {
        OrderPoint start = new OrderPoint();
        start.location = new LatLng(30.1, 120.1);
        start.name = "North gate";
        OrderPoint end = new OrderPoint();
        end.location = new LatLng(30.3, 120.3);
        end.name = "Station";
        List<com.didi.map.outer.model.LatLng> route =
                plannedRoute(new OrderDetailScene(null), new PlayOrderInfo(start, end, null, null, null), "routePoints");
        // The detail asks the route from the order's end back to its start.
        assertEquals(30.3, route.get(0).latitude, 1e-5);
        assertEquals(30.1, route.get(route.size() - 1).latitude, 1e-5);
    }

    /** The waiting overview marks where the order's sharing passenger is, as the passenger location server tells. */
    @Test
    public void theWaitingOverviewMarksWhereThePassengerIs() throws Exception {
        passengers.add(new PassengerInfo("501", null, "o-31"));
        PassengerLocationEndpoints.share(501, 30.12, 120.12, 90f, 12, System.currentTimeMillis() / 1000);
        OrderRoute order = new OrderRoute(5, true, new RoutePoint(new LatLng(30.1, 120.1), "North gate", "p-1"),
                new RoutePoint(new LatLng(30.3, 120.3), "Station", "p-2"), null);

        // The overview asks the route from the car to the order's end.
        List<com.didi.map.outer.model.LatLng> route = plannedRoute(new OrderOverviewScene(null), order, "displayRoutePoints");
        assertEquals(30.3, route.get(route.size() - 1).latitude, 1e-5);
        PassengerWalkNavTracker tracker = ReflectionHelpers.getField(presenter, "passengerLocator");
        await(() -> tracker.getPositions() != null && !tracker.getPositions().isEmpty());
        assertEquals(30.12, tracker.getPositions().get(0).latitude, 1e-9);
        assertEquals(120.12, tracker.getPositions().get(0).longitude, 1e-9);
    }

    /** An order whose end is not known (at 0,0) still opens the waiting overview, its pick-up point marked on the map. */
    @Test
    public void theWaitingOverviewOfAnOrderWithNoEndMarksItsPickUp() {
        OrderRoute order = new OrderRoute(5, true, new RoutePoint(new LatLng(30.1, 120.1), "North gate", "p-1"),
                new RoutePoint(new LatLng(0, 0), "", ""), null);
        DriverBusinessFactory factory = new DriverBusinessFactory(host);
        factory.setOrderId("o-31");
        factory.setOrderStage(1);
        presenter = factory.makePresenter(host.getContext(), new OrderOverviewScene(null));

        presenter.setState(order);

        assertTrue(host.getMapView().getMap().getElements().stream().anyMatch(e -> e instanceof Marker
                && Math.abs(((Marker) e).getPosition().latitude - 30.1) < 1e-9
                && Math.abs(((Marker) e).getPosition().longitude - 120.1) < 1e-9));
    }

    /** Cruising, the host's map follows each fix of the car. */
    @Test
    public void cruisingTheMapFollowsTheCar() throws Exception {
        CruiseScene scene = new CruiseScene(null);
        presenter = new DriverBusinessFactory(host).makePresenter(host.getContext(), scene);
        presenter.setState(scene);
        Location car = new Location("gps");
        car.setLatitude(30.05);
        car.setLongitude(120.05);
        presenter.onLocationChanged(ReflectionHelpers.callStaticMethod(DIDILocation.class, "fromLocation",
                ClassParameter.from(Location.class, car)));

        com.didi.map.outer.model.LatLng target = host.getMapView().getMap().getCameraPosition().target;
        assertEquals(30.05, target.latitude, 1e-9);
        assertEquals(120.05, target.longitude, 1e-9);
    }
}
