package com.peltelin.driver.navengine;

import static org.junit.Assert.assertEquals;

import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.util.NavUtils;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The navi outer API's helpers: points to and from the engine's micro-degrees, and a line's length between two points. */
public class NaviOuterUtilTest {

    @Test
    public void pointsConvertAndTheLineIsMeasuredInEitherOrder() {
        GeoPoint geo = NavUtils.toGeoPoint(new LatLng(39.9876543, 116.3));
        assertEquals(39987654, geo.getLatitudeE6());
        assertEquals(39.987654, NavUtils.toLatLng(geo).latitude, 1e-9);

        // Three points a thousandth of a degree of latitude apart: about 111 m a step.
        List<LatLng> line = Arrays.asList(new LatLng(40.000, 116.3), new LatLng(40.001, 116.3), new LatLng(40.002, 116.3));
        float there = NavUtils.calcDistance(line, 0, 2);
        assertEquals(222.6, there, 1.0);
        assertEquals(there, NavUtils.calcDistance(line, 2, 0), 0.0);
        assertEquals(0, NavUtils.calcDistance(line, 0, 3), 0.0);
    }
}
