package com.didi.sdk.foundation.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapElement;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.Polygon;
import com.didi.map.outer.model.PolygonOptions;
import com.didi.sdk.foundation.map.xmaprouter.data.HeatInfoResult;
import com.didi.sdk.foundation.map.xmaprouter.fence.FenceDispatcher;
import com.didi.sdk.foundation.map.xmaprouter.fence.FenceMarkerRouter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FenceLayersTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private final DidiMap map = new DidiMap(null);

    private static HeatInfoResult.RecommendFence fence(String id, double lat, double lng) {
        HeatInfoResult.RecommendFence fence = new HeatInfoResult.RecommendFence();
        fence.fenceID = id;
        fence.taskUuid = "task-" + id;
        fence.description = "label " + id;
        fence.centerPoint = new HeatInfoResult.GeoPoint();
        fence.centerPoint.latitude = lat;
        fence.centerPoint.longitude = lng;
        fence.fenceVertexList = Arrays.asList(new LatLng(lat - 0.1, lng - 0.1), new LatLng(lat - 0.1, lng + 0.1),
                new LatLng(lat + 0.1, lng + 0.1), new LatLng(lat + 0.1, lng - 0.1));
        return fence;
    }

    private List<MapElement> elements(Class<?> type) {
        List<MapElement> found = new ArrayList<>();
        for (MapElement element : map.getElements()) {
            if (type.isInstance(element)) {
                found.add(element);
            }
        }
        return found;
    }

    @Test
    public void recommendedFencesShowLabelsAndAreasAndAShownAgainFenceIsKept() {
        FenceMarkerRouter router = new FenceMarkerRouter(context, () -> map);
        List<FenceMarkerRouter.FenceItem> clicked = new ArrayList<>();
        router.showFenceMarkers(Arrays.asList(fence("a", 39.0, 116.0), fence("b", 40.0, 117.0)), clicked::add);
        assertEquals(2, elements(Marker.class).size());
        assertEquals(2, elements(Polygon.class).size());
        assertTrue(router.isFirstFenceVisible());

        ((Marker) elements(Marker.class).get(0)).performClick();
        assertEquals("a", clicked.get(0).getFenceId());
        FenceMarkerRouter.FenceItem b = router.findItemByLatLng(new LatLng(40.05, 117.05));
        assertEquals("b", b.getFenceId());
        assertNull(router.findItemByLatLng(new LatLng(39.5, 116.5)));

        router.showFenceMarkers(Arrays.asList(fence("b", 40.0, 117.0)), clicked::add);
        assertSame(b, router.findItemByLatLng(new LatLng(40.05, 117.05)));
        assertNull(router.findItemByLatLng(new LatLng(39.05, 116.05)));
        assertEquals(1, elements(Marker.class).size());
        assertEquals(1, elements(Polygon.class).size());
    }

    @Test
    public void aPolygonAddedAgainUnderItsTagReplacesTheOldOne() {
        FenceDispatcher dispatcher = new FenceDispatcher(context, () -> map);
        PolygonOptions options = new PolygonOptions();
        options.addAll(fence("a", 39.0, 116.0).fenceVertexList);
        assertTrue(dispatcher.addPolygon(FenceDispatcher.TYPE_POLYGON, "t", options));
        assertTrue(dispatcher.addPolygon(FenceDispatcher.TYPE_POLYGON, "t", options));
        assertTrue(dispatcher.addPolygon(FenceDispatcher.TYPE_MARKER, "t", options));
        assertFalse(dispatcher.addPolygon(FenceDispatcher.TYPE_POLYGON, "", options));
        assertEquals(2, elements(Polygon.class).size());

        assertTrue(dispatcher.onMapClick(new LatLng(39.5, 116.5), map));
        assertTrue(dispatcher.removePolygon(FenceDispatcher.TYPE_POLYGON, "t"));
        assertFalse(dispatcher.removePolygon(FenceDispatcher.TYPE_POLYGON, "t"));
        assertEquals(1, elements(Polygon.class).size());
    }
}
