package com.didi.sdk.map.mappoiselect.fence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;

import androidx.test.core.app.ApplicationProvider;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.element.MapElement;
import com.didi.common.map.model.Polygon;
import com.didi.sdk.map.mappoiselect.FenceManager;
import com.didi.sdk.map.mappoiselect.extra.IDepartureParamModel;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.FenceLatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The pick-up pin's fences (the departure-pin kit's drawer, given the page's parameters). */
@RunWith(RobolectricTestRunner.class)
public class PickUpFenceDrawerTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private final Map map = new Map(context, MapVendor.DIDI);

    @Before
    @After
    public void clearFenceManager() {
        FenceManager.getInstance().setFenceInfo(null);
        FenceManager.getInstance().getAdditionalFences().clear();
    }

    @Test
    public void thePickUpFenceAndTheOnesBesideItAreDrawnOnceAndClearedWhenDisabled() {
        FenceDrawer drawer = new FenceDrawer(page());
        FenceInfo pickUp = fence("p1", 39.899, 116.399);
        FenceInfo beside = fence("b1", 39.909, 116.409);

        drawer.updateFences(pickUp, new ArrayList<>(Arrays.asList(beside)));

        List<MapElement> elements = map.getElements();
        assertEquals(2, elements.size());
        Polygon main = (Polygon) elements.get(0);
        assertEquals("fencePolygon", main.getTag());
        assertEquals(4, main.getOptions().getPoints().size());
        assertEquals(Color.parseColor("#141A40FF"), main.getOptions().getFillColor());
        assertEquals(Color.parseColor("#801A40FF"), main.getOptions().getStrokeColor());
        assertEquals("additionalfencePolygon", elements.get(1).getTag());

        drawer.updateFences(pickUp, new ArrayList<>(Arrays.asList(beside)));
        assertSame(main, map.getElements().get(0));

        FenceManager.getInstance().setFenceInfo(pickUp);
        drawer.setEnabled(false);
        assertTrue(map.getElements().isEmpty());
        assertNull(FenceManager.getInstance().getFenceInfo());
    }

    @Test
    public void theSamePickUpFenceIsDrawnAgainAfterTheDrawerIsDisabledAndEnabled() {
        FenceDrawer drawer = new FenceDrawer(page());
        FenceInfo pickUp = fence("p1", 39.899, 116.399);
        drawer.updateFences(pickUp, new ArrayList<FenceInfo>());

        drawer.setEnabled(false);
        drawer.setEnabled(true);
        drawer.updateFences(pickUp, new ArrayList<FenceInfo>());

        assertEquals(1, map.getElements().size());
        assertEquals("fencePolygon", map.getElements().get(0).getTag());
    }

    private IDepartureParamModel page() {
        return (IDepartureParamModel) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IDepartureParamModel.class},
                (proxy, method, args) -> method.getName().equals("getContext") ? context
                        : method.getName().equals("getMap") ? map : null);
    }

    private static FenceInfo fence(String id, double south, double west) {
        FenceInfo fence = new FenceInfo();
        fence.fenceId = id;
        fence.drawFence = 1;
        fence.polygon = Arrays.asList(point(south, west), point(south, west + 0.002), point(south + 0.002, west + 0.002),
                point(south + 0.002, west));
        return fence;
    }

    private static FenceLatLng point(double lat, double lng) {
        FenceLatLng p = new FenceLatLng();
        p.lat = lat;
        p.lng = lng;
        return p;
    }
}
