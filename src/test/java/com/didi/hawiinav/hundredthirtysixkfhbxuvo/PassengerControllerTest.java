package com.didi.hawiinav.hundredthirtysixkfhbxuvo;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.hawiinav.outer.navigation.RouteResult;
import com.didi.map.outer.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The passenger's navigation controller: of the routes shown beside the one followed, the one chosen is drawn. */
@RunWith(RobolectricTestRunner.class)
public class PassengerControllerTest {

    @Test
    public void theFirstOtherRouteCanBeChosen() {
        PassengerController controller = new PassengerController(ApplicationProvider.getApplicationContext());
        controller.clearRouteLayer();
        RouteResult followed = route("1", 120.0);
        RouteResult first = route("2", 121.0);
        controller.setMultiRoute(followed, Arrays.asList(first, route("3", 122.0)));

        controller.chooseMultiRoute("2");
        assertEquals(121.0, controller.getRoutePoints().get(0).x, 0.0);
    }

    private static RouteResult route(String id, double longitude) {
        Route route = new Route(10, 500);
        route.setRouteId(id);
        route.points.add(new LatLng(30.0, longitude));
        return new RouteResult(route);
    }
}
