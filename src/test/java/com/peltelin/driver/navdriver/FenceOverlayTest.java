package com.peltelin.driver.navdriver;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.driver.fence.FenceOverlay;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A fence drawn on the map (its dotted outline and its area) tells its listener each time the car
 * crosses it, the first fix only giving where the car starts; hiding it takes both off the map.
 */
@RunWith(RobolectricTestRunner.class)
public class FenceOverlayTest {

    @Test
    public void theFenceTellsEachCrossingAndLeavesTheMapWhenHidden() {
        DidiMap map = new DidiMap(null);
        FenceOverlay fence = new FenceOverlay(ApplicationProvider.getApplicationContext(), map);
        List<Boolean> crossings = new ArrayList<>();
        fence.setFence(7, Arrays.asList(new LatLng(40.00, 116.30), new LatLng(40.00, 116.31),
                new LatLng(40.01, 116.31), new LatLng(40.01, 116.30)), crossings::add);
        assertEquals(5, fence.getPoints().size());

        fence.showFence(false);
        assertEquals(2, map.getElements().size());

        fence.onLocationChanged(fix(40.005, 116.305));
        fence.onLocationChanged(fix(40.005, 116.305));
        fence.onLocationChanged(fix(40.020, 116.305));
        fence.onLocationChanged(fix(40.005, 116.305));
        assertEquals(Arrays.asList(false, true), crossings);

        fence.hideFence();
        assertEquals(0, map.getElements().size());
    }

    private static DIDILocation fix(double lat, double lng) {
        DIDILocation fix = new DIDILocation();
        ReflectionHelpers.setField(fix, "latitude", lat);
        ReflectionHelpers.setField(fix, "longtitude", lng);
        return fix;
    }
}
