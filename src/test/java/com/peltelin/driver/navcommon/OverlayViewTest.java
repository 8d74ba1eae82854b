package com.peltelin.driver.navcommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.nav.driving.sdk.overlay.OverlayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The self-driving overlay puts one destination pin on the map, moving it rather than adding another. */
@RunWith(RobolectricTestRunner.class)
public class OverlayViewTest {

    @Test
    public void theTargetPinIsAddedOnceAndMoved() {
        DidiMap map = new DidiMap(null);
        OverlayView overlay = new OverlayView(RuntimeEnvironment.getApplication(), map);

        overlay.setTarget(new LatLng(39.9, 116.4));
        Marker pin = (Marker) map.getElements().get(0);
        assertEquals(0.9f, pin.getOptions().getAnchorV(), 0f);
        overlay.setTarget(new LatLng(40.0, 116.5));

        assertEquals(1, map.getElements().size());
        assertSame(pin, map.getElements().get(0));
        assertEquals(40.0, pin.getPosition().latitude, 0);
        overlay.removeTarget();
        assertFalse(overlay.hasTarget());
        assertTrue(map.getElements().isEmpty());
    }
}
