package com.didi.sdk.walknavigationline;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.data.NavRouteResult;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.Polyline;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.RouteEndpoints;
import com.peltelin.driver.testing.Await;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The passenger's walking line as the passenger tracker asks it: routed by the walk route server, its length heard. */
@RunWith(RobolectricTestRunner.class)
public class WalkNavLineTest {
    private WalkNavLine line;

    @After
    public void tearDown() {
        if (line != null) {
            line.destroy();
        }
        System.clearProperty("driver.host");
    }

    @Test
    public void theWalkLineIsRoutedByTheWalkRouteServer() throws Exception {
        System.setProperty("driver.host", BackendServer.shared().url());
        Context context = ApplicationProvider.getApplicationContext();
        List<Integer> distances = new ArrayList<>();
        WalkNavParams params = new WalkNavParams(new LatLng(39.9, 116.4), new LatLng(39.901, 116.401), "token-7", "7",
                "1", null, 1, "", new WalkNavCallback() {
                    @Override
                    public void onFail(int errorCode) {
                    }

                    @Override
                    public void onSuccess(NavRouteResult result, int distance, int duration) {
                        distances.add(distance);
                    }
                }, true);
        params.setShowLine(true);
        line = new WalkNavLine(context, null, params, "");
        DidiMap map = new MapView(context).getMap();
        line.setMap(map);

        line.fetchAndDraw();

        Await.await(() -> !distances.isEmpty());
        Polyline walk = ReflectionHelpers.getField(ReflectionHelpers.getField(line, "controller"), "mDidiLine");
        assertEquals(3, walk.getPoints().size());
        assertEquals(RouteEndpoints.distance(39.9, 116.4, 39.9, 116.401)
                + RouteEndpoints.distance(39.9, 116.401, 39.901, 116.401), distances.get(0), 2);
    }
}
