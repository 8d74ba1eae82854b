package com.didi.sdk.map.common.base.fence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;

import androidx.test.core.app.ApplicationProvider;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Polygon;
import com.didi.sdk.map.common.base.model.MapHost;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.FenceLatLng;
import com.sdk.poibase.model.poi.FenceStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FenceDrawerTest {

    @Test
    public void fenceIsDrawnInItsStyleHoldsItsPointsAndClears() {
        Context context = ApplicationProvider.getApplicationContext();
        Map map = new Map(context, MapVendor.DIDI);
        map.moveCamera(com.didi.common.map.model.CameraUpdateFactory.newLatLngZoom(new LatLng(39.9, 116.4), 16));
        MapHost host = new MapHost.Builder(context, map, 260, "key", "destination_confirm_mode").build();
        FenceDrawer drawer = new FenceDrawer(host);
        FenceInfo fence = new FenceInfo();
        fence.fenceId = "f1";
        fence.drawFence = 1;
        fence.polygon = Arrays.asList(point(39.899, 116.399), point(39.899, 116.401), point(39.901, 116.401),
                point(39.901, 116.399));
        fence.fenceStyle = new FenceStyle();
        fence.fenceStyle.fenceStrokeColor = "#FF0000FF";

        drawer.showFence(fence);

        assertEquals(1, map.getElements().size());
        Polygon polygon = (Polygon) map.getElements().get(0);
        assertEquals(4, polygon.getOptions().getPoints().size());
        assertEquals(Color.parseColor("#26ED837B"), polygon.getOptions().getFillColor());
        assertEquals(Color.parseColor("#FF0000FF"), polygon.getOptions().getStrokeColor());
        assertTrue(drawer.containsPoint(fence, new LatLng(39.9, 116.4)));
        assertFalse(drawer.containsPoint(fence, new LatLng(39.95, 116.4)));

        drawer.showFence(null);
        assertTrue(map.getElements().isEmpty());
    }

    private static FenceLatLng point(double lat, double lng) {
        FenceLatLng p = new FenceLatLng();
        p.lat = lat;
        p.lng = lng;
        return p;
    }
}
