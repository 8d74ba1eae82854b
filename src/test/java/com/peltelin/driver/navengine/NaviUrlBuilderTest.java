package com.peltelin.driver.navengine;

import static org.junit.Assert.assertEquals;

import com.didi.hawiinav.data.route.RoutePoint;
import com.didi.hawiinav.outer.hundredthirtysixqveafzck.NaviUrlBuilder;
import com.didi.hawiinav.pass.PassNode;
import com.didi.map.outer.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Route planning requests: the request's places, pass points and car status as the route service reads them. */
@RunWith(RobolectricTestRunner.class)
public class NaviUrlBuilderTest {

    @Test
    public void theRequestNamesItsPlacesPassPointsAndCarStatus() {
        StringBuffer url = new StringBuffer("route?v=1");
        NaviUrlBuilder.appendCode(url, "1");
        NaviUrlBuilder.appendSrcPoint(url, point(40.0, 116.3, "p1", "West Gate*"), 1);
        NaviUrlBuilder.appendDstPoint(url, point(0, 0, null, "Airport"), 1);
        PassNode stop = new PassNode();
        stop.point = point(40.1, 116.4, "p2", "Stop");
        stop.tag = 1;
        stop.scale = 15;
        PassNode noPlace = new PassNode();
        NaviUrlBuilder.appendPass(url, Arrays.asList(stop, noPlace), 1);
        NaviUrlBuilder.appendCarStatus(url, 3.0f, 90, 12.34f);

        assertEquals("route?v=1&c=1"
                + "&start=1;;p1;;116300000,40000000;;;;;;West+Gate"
                + "&dest=1;;null;;0,0;;;;;;Airport"
                + "&pass=1;;p2;;116400000,40100000;;;;;;Stop&passtag=1&scale=15.0"
                + "&angle=3.0&status=90;;0;;12.3&car_status=12.3,3.0,90", url.toString());

        StringBuffer byName = new StringBuffer();
        RoutePoint unknown = new RoutePoint();
        unknown.name = "Old town";
        NaviUrlBuilder.appendSrcPoint(byName, unknown, 20001);
        assertEquals("&src=2;;;;;;Old+town", byName.toString());
    }

    private static RoutePoint point(double lat, double lng, String poiId, String name) {
        RoutePoint p = new RoutePoint();
        p.position = new LatLng(lat, lng);
        p.poiId = poiId;
        p.name = name;
        return p;
    }
}
