package com.peltelin.driver.navengine;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.hawiinav.outer.navigation.bubble.NavRouteAnimator;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.navi.outer.navigation.NaviRouteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The car slides along its route: from the point it last reached it walks each route point up to
 * the matched one and ends at the matched place and heading, telling each step's route index.
 */
@RunWith(RobolectricTestRunner.class)
public class NavRouteAnimatorTest {

    @Test
    public void theCarWalksTheRoutePointsToTheMatchedPlace() {
        Route route = new Route(0, 0);
        route.setRouteKey("r1");
        route.points.add(new LatLng(40.000, 116.300));
        route.points.add(new LatLng(40.001, 116.300));
        route.points.add(new LatLng(40.002, 116.300));
        route.points.add(new LatLng(40.003, 116.300));
        Marker car = new Marker(null, "car", new MarkerOptions(new LatLng(40.000, 116.300)));
        final List<Integer> indexes = new ArrayList<>();
        NavRouteAnimator animator = new NavRouteAnimator(car, 0, (latLng, index) -> {
            if (indexes.isEmpty() || indexes.get(indexes.size() - 1) != index) {
                indexes.add(index);
            }
        });

        NaviRouteInfo matched = new NaviRouteInfo();
        matched.index = 2;
        matched.endPoint = new LatLng(40.0025, 116.300);
        matched.endAngle = 90f;
        animator.animate(matched, route, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals(40.0025, car.getPosition().latitude, 1e-9);
        assertEquals(90f, car.getRotation(), 0.01f);
        assertEquals(List.of(0, 1, 2), indexes);
    }

    @Test
    public void theCarMatchedToTheLastRoutePointEndsThere() {
        Route route = new Route(0, 0);
        route.setRouteKey("r1");
        route.points.add(new LatLng(40.000, 116.300));
        route.points.add(new LatLng(40.001, 116.300));
        route.points.add(new LatLng(40.002, 116.300));
        Marker car = new Marker(null, "car", new MarkerOptions(new LatLng(40.000, 116.300)));
        NavRouteAnimator animator = new NavRouteAnimator(car, 0, (latLng, index) -> {
        });

        NaviRouteInfo matched = new NaviRouteInfo();
        matched.index = 2;
        matched.endPoint = new LatLng(40.002, 116.300);
        matched.endAngle = 0f;
        animator.animate(matched, route, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals(40.002, car.getPosition().latitude, 1e-9);
    }
}
