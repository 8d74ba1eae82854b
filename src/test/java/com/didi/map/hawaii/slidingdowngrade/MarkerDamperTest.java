package com.didi.map.hawaii.slidingdowngrade;

import static org.junit.Assert.assertEquals;

import com.didi.map.hawaii.slidingdowngrade.damper.MarkerDamper;
import com.didi.map.hawaii.slidingdowngrade.damper.MarkerDamperFactory;
import com.didi.map.hawaii.slidingdowngrade.model.Driver;
import com.didi.map.hawaii.slidingdowngrade.model.DriverCollection;
import com.didi.map.hawaii.slidingdowngrade.model.LocationPoint;
import com.didi.map.hawaii.slidingdowngrade.model.RenderStrategy;
import com.didi.map.hawaii.slidingdowngrade.model.SlidingData;
import com.didi.map.hawaii.slidingdowngrade.model.VectorCoordinateList;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarkerDamperTest {

    private static SlidingData update(RenderStrategy strategy, double... latLngs) {
        VectorCoordinateList points = new VectorCoordinateList();
        for (int i = 0; i < latLngs.length; i += 2) {
            points.add(new LocationPoint(latLngs[i], latLngs[i + 1], 90, 0));
        }
        DriverCollection drivers = new DriverCollection();
        drivers.add(new Driver("car1", points));
        return new SlidingData(drivers, 3000, 0, true, strategy);
    }

    private static void awaitPosition(Marker marker, LatLng expected) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!expected.equals(marker.getPosition()) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(expected, marker.getPosition());
    }

    @Test
    public void carSlidesThroughItsTrackAndSkipJumpsToTheLastPoint() throws InterruptedException {
        DidiMap map = new DidiMap(null);
        Marker car = map.addMarker(new MarkerOptions().position(new LatLng(39.90, 116.30)));
        MarkerDamper damper = MarkerDamperFactory.create(map);

        damper.update(car, update(RenderStrategy.SLIDE, 39.91, 116.30, 39.92, 116.31));
        awaitPosition(car, new LatLng(39.92, 116.31));

        damper.update(car, update(RenderStrategy.SKIP, 39.93, 116.32, 39.95, 116.35));
        awaitPosition(car, new LatLng(39.95, 116.35));
        damper.clear();
    }
}
