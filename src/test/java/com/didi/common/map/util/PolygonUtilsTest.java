package com.didi.common.map.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.PolylineOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PolygonUtilsTest {

    @Test
    public void fenceOnTheMapTellsPointsInsideFromOutside() {
        Map map = new Map(ApplicationProvider.getApplicationContext(), MapVendor.DIDI);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.90, 116.40), 15));
        PolylineOptions fence = new PolylineOptions();
        // A null vertex is dropped; the closing edge back to the first vertex is tested too.
        fence.setPoints(Arrays.asList(new LatLng(39.89, 116.39), new LatLng(39.89, 116.41), null,
                new LatLng(39.91, 116.41), new LatLng(39.91, 116.39)));

        assertTrue(PolygonUtils.contains(map, fence, new LatLng(39.90, 116.40)));
        assertFalse(PolygonUtils.contains(map, fence, new LatLng(39.90, 116.42)));
        assertFalse(PolygonUtils.contains(map, fence, new LatLng(39.92, 116.40)));
        assertFalse(PolygonUtils.contains(map, (PolylineOptions) null, new LatLng(39.90, 116.40)));
    }
}
