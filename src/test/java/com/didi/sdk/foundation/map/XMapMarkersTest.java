package com.didi.sdk.foundation.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.didi.map.outer.map.DMarker;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.sdk.foundation.map.xmaprouter.hundredthirtysixpvnpdkl.XMapUtils;
import com.didi.sdk.foundation.map.xmaprouter.marker.ViewMarkerFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XMapMarkersTest {

    @Test
    public void fencePointsParseAsLonLatAndContainTheirInside() {
        List<LatLng> fence = XMapUtils.parsePoints("116.0,39.0#116.2,39.0#bad#116.2,39.2#116.0,39.2");
        assertEquals(4, fence.size());
        assertEquals(39.0, fence.get(0).latitude, 0);
        assertEquals(116.0, fence.get(0).longitude, 0);
        for (boolean geodesic : new boolean[] {true, false}) {
            assertTrue(XMapUtils.isPointInPolygon(39.1, 116.1, fence, geodesic));
            assertFalse(XMapUtils.isPointInPolygon(39.3, 116.1, fence, geodesic));
            assertFalse(XMapUtils.isPointInPolygon(39.1, 115.9, fence, geodesic));
        }
    }

    @Test
    public void onlyAnUnselectedViewMarkerPassesItsClickOn() {
        Context context = ApplicationProvider.getApplicationContext();
        List<Marker> clicked = new ArrayList<>();
        DidiMap map = new DidiMap(null);
        ViewMarkerFactory factory = new ViewMarkerFactory.Builder().context(context).map(map)
                .position(new LatLng(39.1, 116.1)).visible(true)
                .clickListener(new DidiMap.MarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(DMarker marker) {
                        return clicked.add((Marker) marker);
                    }
                }).build();
        TextView label = new TextView(context);
        label.setText("P1");

        Marker normal = factory.createMarker(label);
        assertNotNull(normal);
        normal.performClick();
        assertEquals(1, clicked.size());

        Marker selected = factory.createSelectedMarker(label);
        selected.performClick();
        normal.performClick();
        assertEquals(List.of(normal, normal), clicked);
    }
}
