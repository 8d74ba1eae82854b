package com.didi.sdk.foundation.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.Marker;
import com.didi.sdk.foundation.map.xmaprouter.around.AroundMarkerManager;
import com.didi.sdk.foundation.map.xmaprouter.data.HeatInfoResult;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AroundMarkerManagerTest {

    private static HeatInfoResult.MarkerPoints point(double lat, double lng, String id) {
        HeatInfoResult.MarkerPoints p = new HeatInfoResult.MarkerPoints();
        p.markerLat = lat;
        p.markerLng = lng;
        p.aroundId = id;
        return p;
    }

    @Test
    public void aClickedAroundMarkerIsSelectedAndKeptAcrossARefresh() {
        DidiMap map = new DidiMap(null);
        AroundMarkerManager manager = new AroundMarkerManager(ApplicationProvider.getApplicationContext(), () -> map);
        List<AroundMarkerManager.AroundMarkerInfo> clicked = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper());

        List<HeatInfoResult.MarkerPoints> points = List.of(point(39.1, 116.1, "a"), point(39.2, 116.2, "b"));
        manager.showAroundMarkers(points, clicked::add, handler);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(2, map.getElements().size());

        Marker first = (Marker) map.getElements().get(0);
        first.performClick();
        assertEquals("a", clicked.get(0).aroundId);
        manager.select(clicked.get(0));
        assertEquals(2, map.getElements().size());
        Marker selected = null;
        for (Object e : map.getElements()) {
            if (((Marker) e).getOptions().getZIndex() == 74) {
                selected = (Marker) e;
            }
        }
        assertNotNull(selected);
        assertEquals(1.0f, selected.getOptions().getAnchorV(), 0);

        manager.showAroundMarkers(List.of(point(39.1, 116.1, "a")), clicked::add, handler);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(List.of(selected), map.getElements());
    }

    @Test
    public void markersAskedForJustBeforeTheManagerIsDestroyedAreNeverDrawn() {
        DidiMap map = new DidiMap(null);
        AroundMarkerManager manager = new AroundMarkerManager(ApplicationProvider.getApplicationContext(), () -> map);

        manager.showAroundMarkers(List.of(point(39.1, 116.1, "a")), info -> { }, new Handler(Looper.getMainLooper()));
        manager.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertEquals(0, map.getElements().size());
    }
}
