package com.didi.sdk.foundation.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.sdk.foundation.map.xmaprouter.data.HeatInfoResult;
import com.didi.sdk.foundation.map.xmaprouter.recommend.RecommendMarkerManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecommendMarkerManagerTest {

    private static HeatInfoResult.RecommendPoint point(String name, double lat, double lng) {
        HeatInfoResult.RecommendPoint p = new HeatInfoResult.RecommendPoint();
        p.name = name;
        p.dispatchId = "d-" + name;
        p.geoPoint = new HeatInfoResult.GeoPoint();
        p.geoPoint.latitude = lat;
        p.geoPoint.longitude = lng;
        return p;
    }

    @Test
    public void aNewSetKeepsTheMarkerOfAPlaceAlreadyShownAndDropsTheOthers() {
        DidiMap map = new DidiMap(null);
        RecommendMarkerManager manager = new RecommendMarkerManager(ApplicationProvider.getApplicationContext(), () -> map);
        List<String> selected = new ArrayList<>();

        manager.addRecommendMarkers(List.of(point("a", 39.1, 116.1), point("b", 39.2, 116.2)), (p, id) -> selected.add(id));
        assertEquals(2, map.getElements().size());
        Marker kept = (Marker) map.getElements().get(1);
        assertFalse("shown only when the zoom asks for them", kept.isVisible());

        manager.addRecommendMarkers(List.of(point("b", 39.2, 116.2), point("c", 39.3, 116.3)), (p, id) -> selected.add(id));
        assertEquals(2, map.getElements().size());
        assertTrue(map.getElements().contains(kept));
        assertEquals(new LatLng(39.3, 116.3), ((Marker) map.getElements().get(1)).getPosition());

        kept.performClick();
        assertEquals(List.of("d-b"), selected);
    }

    @Test
    public void aRefreshOfShownMarkersShowsItsNewPlacesToo() {
        DidiMap map = new DidiMap(null);
        RecommendMarkerManager manager = new RecommendMarkerManager(ApplicationProvider.getApplicationContext(), () -> map);
        manager.addRecommendMarkers(List.of(point("a", 39.1, 116.1)), null);
        manager.showRecommendMarkers();

        manager.addRecommendMarkers(List.of(point("a", 39.1, 116.1), point("b", 39.2, 116.2)), null);
        manager.showRecommendMarkers();
        assertTrue(((Marker) map.getElements().get(1)).isVisible());
    }
}
