package com.peltelin.driver.navengine;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;


import com.didi.hawiinav.hundredthirtysixfpxze.hundredthirtysixfpxze.NavDynamicUpdater;
import com.didi.hawiinav.hundredthirtysixfpxze.hundredthirtysixfpxze.RouteProvider;
import com.didi.hawiinav.outer.navigation.RouteResult;
import com.didi.hawiinav.route.data.RouteData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Route updates while navigating: a found route is taken only when it names the route driven on. */
@RunWith(RobolectricTestRunner.class)
public class NavDynamicUpdaterTest {

    @Test
    public void anUpdateIsTakenOnlyForTheRouteDrivenOn() {
        RouteResult driven = result("r1", null);
        RouteResult[] found = {result("r2", "r1")};
        List<RouteResult> taken = new ArrayList<>();
        NavDynamicUpdater updater = new NavDynamicUpdater();
        updater.start(new RouteProvider() {
            @Override
            public RouteResult getRoute() {
                return found[0];
            }

            @Override
            public RouteResult getOriginalRoute() {
                return driven;
            }
        }, (result, msg) -> taken.add(result));
        ShadowLooper main = ShadowLooper.shadowMainLooper();

        main.idleFor(Duration.ofSeconds(10));
        await(() -> taken.size() == 1);
        assertSame(found[0], taken.get(0));

        found[0] = result("r3", "other");
        main.idleFor(Duration.ofSeconds(60));
        await(() -> taken.size() == 2);
        assertNull(taken.get(1));

        updater.stop();
        main.idleFor(Duration.ofSeconds(120));
        assertEquals(2, taken.size());
    }

    private static RouteResult result(String id, String replaces) {
        RouteResult result = new RouteResult();
        result.setRouteId(id);
        result.routeData = new RouteData();
        result.routeData.dynamicInfo = new RouteData.DynamicInfo();
        result.routeData.dynamicInfo.originalRouteId = replaces;
        return result;
    }
}
