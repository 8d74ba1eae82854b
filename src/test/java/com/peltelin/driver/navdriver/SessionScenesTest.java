package com.peltelin.driver.navdriver;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.fragment.app.FragmentActivity;

import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.data.NavigationInfo;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.nav.sdk.MapRouterView;
import com.didi.nav.sdk.common.BasePresenter;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.driver.DriverBusinessFactory;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.map.maprouter.sdk.base.MapRouterPoi;
import com.didichuxing.map.maprouter.sdk.base.MapRouterScene;
import com.didichuxing.map.maprouter.sdk.base.NavRouter;
import com.didichuxing.map.maprouter.sdk.base.OrderDestination;
import com.didichuxing.map.maprouter.sdk.base.PassWayPoint;
import com.didichuxing.map.maprouter.sdk.base.RouteExtendInfo;
import com.didichuxing.map.maprouter.sdk.base.RoutePoint;
import com.didichuxing.map.maprouter.sdk.base.SessionNavScene;
import com.didichuxing.map.maprouter.sdk.base.SessionTripScene;
import com.didichuxing.map.maprouter.sdk.base.SfcTravelDetailScene;
import com.didichuxing.map.maprouter.sdk.base.TripRouteDelegate;
import com.didichuxing.map.maprouter.sdk.base.TripScene;
import com.didichuxing.map.maprouter.sdk.base.option.RouteOptions;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.testing.SignedInStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The session and trip scenes as the driver business factory makes their presenters on a map host, started as
 * the host starts them: the session's pick-up and trip navigation, the trip preview and the hitch-ride trip detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionScenesTest {
    private static final RoutePoint PICK_UP = new RoutePoint(new LatLng(30.1, 120.1), "North gate", "p-1");
    private static final RoutePoint DESTINATION = new RoutePoint(new LatLng(30.3, 120.3), "Station", "p-2");

    private BackendServer server;
    private BasePresenter presenter;
    private MapRouterView host;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        SignedInStart.start(server);
        host = new MapRouterView(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        // The car is at 30.05, 120.05, for the location kit (which keeps the context it was first made with) and the
        // system's location service.
        Context located = ReflectionHelpers.getField(DIDILocationManager.getInstance(RuntimeEnvironment.getApplication()), "context");
        for (Context context : new Context[] {located, RuntimeEnvironment.getApplication()}) {
            shadowOf((Application) context.getApplicationContext()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            Location car = new Location(LocationManager.GPS_PROVIDER);
            car.setLatitude(30.05);
            car.setLongitude(120.05);
            car.setTime(System.currentTimeMillis());
            shadowOf(locations).simulateLocation(car);
        }
    }

    @After
    public void tearDown() throws Exception {
        if (presenter != null) {
            presenter.onStop();
        }
        server.stop();
        System.clearProperty("driver.host");
        SignedInStart.forget();
    }

    /** The host's route from the pick-up point to the destination. */
    private static final TripRouteDelegate ROUTE = new TripRouteDelegate() {
        @Override
        public RoutePoint getStartPoint() {
            return PICK_UP;
        }

        @Override
        public RoutePoint getEndPoint() {
            return DESTINATION;
        }

        @Override
        public List<PassWayPoint> getPassPoints() {
            return null;
        }

        @Override
        public RouteExtendInfo getRouteExtra() {
            return null;
        }

        @Override
        public RouteOptions getRouteOptions() {
            return null;
        }

        @Override
        public boolean isRouteFixed() {
            return false;
        }

        @Override
        public void onRouteUpdated() {
        }

        @Override
        public void onRouteRefreshed() {
        }

        @Override
        public void showToast(String text) {
        }

        @Override
        public void startDelayMonitor(int delayTime) {
        }

        @Override
        public void updateNavigationInfo(NavigationInfo info) {
        }

        @Override
        public void onArrivedPassPoint(PassWayPoint point) {
        }

        @Override
        public void onArrivedPassPointFor200(PassWayPoint point, boolean valid) {
        }

        @Override
        public void onRouteBoundsChanged(LatLng southWest, LatLng northEast) {
        }
    };

    /** The factory's presenter of the scene, started with the state given. */
    private void start(MapRouterScene scene, Object state) {
        DriverBusinessFactory factory = new DriverBusinessFactory(host);
        factory.setOrderId("o-41");
        factory.setOrderStage(1);
        presenter = factory.makePresenter(host.getContext(), scene);
        presenter.setState(state);
    }

    /** The route the navigation asked and got: its end, once the route is planned. */
    private NaviPoi plannedEnd(String routeField) {
        await(() -> ReflectionHelpers.getField(presenter, routeField) != null);
        return NavigationAdapter.getLastSearchEnd();
    }

    @Test
    public void theSessionsPickUpNavigatesToThePassenger() {
        OrderDestination destination = new OrderDestination();
        destination.point = new com.didi.map.outer.model.LatLng(30.1, 120.1);
        destination.name = "North gate";
        start(new SessionNavScene(null, ROUTE, null), new NavRouter(null, destination, null, false, 5, true));
        NaviPoi end = plannedEnd("currentRoute");
        assertEquals("North gate", end.name);
        assertEquals(30.1, end.point.latitude, 1e-9);
    }

    @Test
    public void theSessionsTripNavigatesToTheDestination() {
        SessionTripScene scene = new SessionTripScene(null, ROUTE, null);
        start(scene, scene);
        NaviPoi end = plannedEnd("currentRoute");
        assertEquals("Station", end.name);
        assertEquals(30.3, end.point.latitude, 1e-9);
    }

    @Test
    public void theTripPreviewShowsTheTripsRoute() {
        MapRouterPoi from = new MapRouterPoi();
        from.point = PICK_UP.latLng;
        from.name = PICK_UP.name;
        TripScene scene = new TripScene(from, 1, ROUTE, null);
        start(scene, scene);
        assertEquals("Station", plannedEnd("routeLine").name);
        List<com.didi.map.outer.model.LatLng> shown = ReflectionHelpers.getField(presenter, "shownPoints");
        assertEquals(30.1, shown.get(0).latitude, 1e-9);
        assertEquals(30.3, shown.get(shown.size() - 1).latitude, 1e-5);
    }

    @Test
    public void theHitchRideTripDetailShowsTheTripsStart() {
        MapRouterPoi from = new MapRouterPoi();
        from.point = PICK_UP.latLng;
        SfcTravelDetailScene scene = new SfcTravelDetailScene(from);
        start(scene, scene);
        com.didi.map.outer.model.LatLng target = host.getMapView().getMap().getCameraPosition().target;
        assertEquals(30.1, target.latitude, 1e-9);
        assertEquals(120.1, target.longitude, 1e-9);
    }
}
