package com.didi.sdk.walknavigationline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Line;
import com.didi.common.navigation.data.NaviRoute;
import com.didi.sdk.walknavigationline.hundredthirtysixfpxze.WalkNetUtil;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.RouteEndpoints;
import com.peltelin.driver.backend.WalkRouteEndpoints;
import com.peltelin.driver.testing.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalkNavigationControllerTest {
    private static final LatLng RIDER = new LatLng(39.9, 116.4);

    private final Context context = ApplicationProvider.getApplicationContext();
    private final Map map = new Map(context, MapVendor.DIDI);
    private final List<Integer> failures = new ArrayList<>();
    private final List<Integer> drawn = new ArrayList<>();
    private final List<Integer> etas = new ArrayList<>();
    private WalkNavigationController controller;

    @Before
    public void pointAtBackend() throws IOException {
        System.setProperty("driver.host", BackendServer.shared().url());
        WalkNetUtil.init(context);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.onDestroy();
        }
        System.clearProperty("driver.host");
    }

    @Test
    public void theWalkingRouteAskedOfTheServerIsDrawnAndItsLengthAndTimeHeard() {
        LatLng pickUp = new LatLng(39.901, 116.401);
        controller = new WalkNavigationController(context, map, params(pickUp), "wait_pick");

        controller.drawWalkNavigationLine();

        Await.await(() -> !drawn.isEmpty());
        Line line = (Line) map.getElements().get(0);
        assertEquals(3, line.getPoints().size());
        assertEquals(39.9, line.getPoints().get(1).latitude, 1e-5);
        assertEquals(116.401, line.getPoints().get(1).longitude, 1e-5);
        assertEquals(pickUp.latitude, line.getPoints().get(2).latitude, 1e-5);
        double meters = RouteEndpoints.distance(39.9, 116.4, 39.9, 116.401)
                + RouteEndpoints.distance(39.9, 116.401, 39.901, 116.401);
        assertEquals(meters, drawn.get(0), 2);
        assertEquals(meters / WalkRouteEndpoints.SPEED_MPS, etas.get(0), 2);

        controller.removeWalkNavigationLine();
        assertTrue(map.getElements().isEmpty());
    }

    @Test
    public void aRiderFartherThanTheLongestDistanceGetsNoLine() {
        controller = new WalkNavigationController(context, map, params(new LatLng(39.905, 116.4)), "wait_pick");

        controller.drawWalkNavigationLine();

        assertEquals(List.of(2), failures);
        assertTrue(map.getElements().isEmpty());
    }

    @Test
    public void withTheRoutedLineOffAStraightLineRunsToThePickUp() {
        RecordResult2 params = params(new LatLng(39.901, 116.4));
        params.isDistanceToggle = false;
        controller = new WalkNavigationController(context, map, params, "wait_pick");

        controller.drawWalkNavigationLine();

        Line line = (Line) map.getElements().get(0);
        assertEquals(2, line.getPoints().size());
        assertEquals(RouteEndpoints.distance(39.9, 116.4, 39.901, 116.4), drawn.get(0), 2);
    }

    private RecordResult2 params(LatLng pickUp) {
        RecordResult2 params = new RecordResult2();
        params.uid = "7";
        params.orderId = "order-7";
        params.token = "token-7";
        params.srcLatLng = RIDER;
        params.dstLatLng = pickUp;
        params.listener = new WalkNavigationListener() {
            @Override
            public void onStatusChanged(int currentStatus) {
            }

            @Override
            public void onRouteDrawnWithEta(NaviRoute route, int distance, int eta) {
                drawn.add(distance);
                etas.add(eta);
            }

            @Override
            public void onDrawFailed(int reason) {
                failures.add(reason);
            }
        };
        return params;
    }
}
