package com.peltelin.driver.navengine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.hawiinav.core.hundredthirtysixqveafzck.RouteSmoother;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The route smoother walks a marker through the points fed to it, each step heading along its
 * segment; a point more than 2 km from the last drops what was still queued.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteSmootherTest {

    @Test
    public void theMarkerWalksThroughTheFedPointsAndEndsOnTheLastHeading() {
        Marker car = new Marker(null, "car", new MarkerOptions(new LatLng(40.000, 116.300)));
        RouteSmoother smoother = new RouteSmoother(car);
        smoother.setLimit(1000);

        smoother.addPoint(new LatLng(40.001, 116.300), 0f);
        smoother.addPoint(new LatLng(40.001, 116.301), 90f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(40.001, car.getPosition().latitude, 1e-9);
        assertEquals(116.301, car.getPosition().longitude, 1e-9);
        assertEquals(90f, car.getRotation(), 0.01f);

        smoother.addPoint(new LatLng(40.100, 116.301), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(40.100, car.getPosition().latitude, 1e-9);
    }
}
