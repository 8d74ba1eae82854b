package com.didi.sdk.map.common.base.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.Circle;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user's location on a map: arrow, avatar and accuracy circle follow the position and leave together. */
@RunWith(RobolectricTestRunner.class)
public class UserLocationMarkerTest {

    @Test
    public void locationIsShownAtThePositionAndRemovedWhole() {
        Context context = ApplicationProvider.getApplicationContext();
        Map map = new Map(context, MapVendor.DIDI);
        UserLocationMarker marker = new UserLocationMarker(context, map);
        LatLng position = new LatLng(39.9, 116.4);

        marker.updatePosition(position, 50);
        assertTrue(marker.updateRotation(90));

        assertEquals(3, map.getElements().size());
        for (Marker shown : marker.getMarkers()) {
            assertEquals(position, shown.getPosition());
        }
        assertEquals(UserLocationMarker.LOCATION_TAG, marker.getMarkers().get(0).getTag());
        assertTrue(map.getElements().get(2) instanceof Circle);

        marker.removeMarkers();
        assertTrue(map.getElements().isEmpty());
    }
}
