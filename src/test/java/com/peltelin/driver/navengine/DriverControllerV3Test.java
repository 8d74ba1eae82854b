package com.peltelin.driver.navengine;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.didi.hawaii.utils.StorageUtils;
import com.didi.hawiinav.controller.DriverController;
import com.didi.hawiinav.driver.DriverControllerV3;
import com.didi.hawiinav.outer.navigation.RouteResult;
import com.didi.hawiinav.v2.request.FirstRouteRequester;
import com.didi.hawiinav.v2.request.params.NaviParams;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.hawiinav.v2.request.params.RouteRequestParams;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;
import com.didi.navi.outer.navigation.callback.SearchRouteCallback;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.testing.SignedInStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The driver's navigation controller (V3) as a host makes it: it sets up the navigation environment, and the
 * guidance follows a route the route server planned until it is stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverControllerV3Test {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        SignedInStart.start(server);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("driver.host");
        SignedInStart.forget();
    }

    @Test
    public void theControllerGuidesAlongAPlannedRoute() {
        Application app = ApplicationProvider.getApplicationContext();
        File environment = new File(StorageUtils.getRootDir() + "/hawii/nv");
        environment.delete();
        DriverControllerV3 controller = new DriverControllerV3(app);
        assertTrue(environment.isDirectory());

        RouteResult route = (RouteResult) plan(new LatLng(30.05, 120.05), new LatLng(30.1, 120.1));
        controller.setRoute(route, false);
        assertSame(route, controller.getCurrentRoute());
        assertEquals(Long.parseLong(route.getRouteId()), controller.getCurrentRouteId());
        assertEquals(-1, controller.getRecentlyPassedIndex());

        // Guidance: the engine follows the route from its start; the time left is the route's.
        controller.startNavi();
        assertEquals(0, controller.getRecentlyPassedIndex());
        assertEquals(route.routeInfo.windowMinutes * 60L, controller.getRemainTime());
        assertTrue(controller.getRemainTime() > 0);

        controller.stopNavi();
        assertEquals(-1, controller.getRecentlyPassedIndex());
    }

    @Test
    public void theDistanceLeftIsTheRoutesLength() {
        DriverController controller = new DriverController(ApplicationProvider.getApplicationContext());
        RouteResult route = (RouteResult) plan(new LatLng(30.05, 120.05), new LatLng(30.1, 120.1));
        controller.setNaviRoute(route, false);
        assertEquals(route.routeInfo.windowDistance, controller.getRemainingDistance());
    }

    @Test
    public void anotherRouteCanBeChosenBeforeTheOverlayIsMade() {
        DriverController controller = new DriverController(ApplicationProvider.getApplicationContext());
        RouteResult first = (RouteResult) plan(new LatLng(30.05, 120.05), new LatLng(30.1, 120.1));
        RouteResult other = (RouteResult) plan(new LatLng(30.05, 120.05), new LatLng(30.2, 120.2));
        controller.setNaviRoute(other, false);
        controller.setNaviRoute(first, false);
        controller.onSelectRoute(Long.parseLong(other.getRouteId()), null, 0);
        assertSame(other, controller.getCurrentRoute());
    }

    /** The route server's route between two places, as the navigation's first route request asks it. */
    private static NaviRoute plan(LatLng from, LatLng to) {
        NaviParams places = new NaviParams();
        places.startPoint = new NaviPoi();
        places.startPoint.point = from;
        places.endPoint = new NaviPoi();
        places.endPoint.point = to;
        places.passPoints = new ArrayList<>();
        List<SearchRouteResultWrapper> answers = new ArrayList<>();
        new FirstRouteRequester(new RouteRequestParams(), places, new SearchRouteCallback() {
            @Override
            public void onSearchStart() {
            }

            @Override
            public void onSearchResult(SearchRouteResultWrapper result) {
                answers.add(result);
            }

            @Override
            public void onRetryExhausted() {
            }
        }).start();
        await(() -> !answers.isEmpty());
        return answers.get(0).getRoutes().get(0);
    }
}
