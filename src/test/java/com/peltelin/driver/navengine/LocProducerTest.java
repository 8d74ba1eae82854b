package com.peltelin.driver.navengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didi.hawiinav.core.loc.LocProducer;
import com.didi.hawiinav.core.loc.LocationSource;
import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.hawiinav.location.LocationListener;
import com.didi.map.location.NaviLocation;
import com.didi.map.outer.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Guidance's locations: before any fix the route's start, headed to its next point; then the source's route fixes. */
@RunWith(RobolectricTestRunner.class)
public class LocProducerTest {

    @Test
    public void theRouteStartStandsInUntilTheSourceGivesRouteFixes() {
        List<LocationListener> listeners = new ArrayList<>();
        LocationSource source = new LocationSource() {
            @Override
            public void addListener(LocationListener listener) {
                listeners.add(listener);
            }

            @Override
            public NaviLocation getLatestLocation() {
                return null;
            }

            @Override
            public double getRemainingTime() {
                return 120;
            }

            @Override
            public void removeListener(LocationListener listener) {
                listeners.remove(listener);
            }
        };
        Route route = new Route(10, 500);
        route.points.add(new LatLng(40.0, 116.3));
        route.points.add(new LatLng(40.0, 116.3));
        route.points.add(new LatLng(40.0, 116.301));
        LocProducer producer = new LocProducer(source);

        NaviLocation start = producer.getLocation(route);
        assertEquals(40.0, start.latitude, 0.0);
        assertEquals(90.0, start.bearing, 0.01);
        assertEquals(120.0, start.remainingTime, 0.0);

        List<NaviLocation> taken = new ArrayList<>();
        producer.setObserver(taken::add);
        NaviLocation onRoute = new NaviLocation();
        onRoute.routeId = 2;
        NaviLocation other = new NaviLocation();
        other.routeId = 1;
        listeners.get(0).onLocationChanged(onRoute);
        listeners.get(0).onLocationChanged(other);
        assertEquals(List.of(onRoute), taken);

        producer.exit();
        assertEquals(0, listeners.size());
        assertNull(producer.getLocation(new Route(10, 500)));
    }
}
