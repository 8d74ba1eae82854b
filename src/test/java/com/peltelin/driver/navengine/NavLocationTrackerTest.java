package com.peltelin.driver.navengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didi.hawiinav.hundredthirtysixgazjqjmf.NavLocationTracker;
import com.didi.map.location.MapLocationInfo;
import com.didi.navi.outer.navigation.NaviLocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The environment's location source: fixes reach the engine as its locations, repeats and errors do not. */
@RunWith(RobolectricTestRunner.class)
public class NavLocationTrackerTest {

    @Test
    public void fixesReachTheEngineOnceWithTheirSourceAndCarriedSpeed() {
        List<MapLocationInfo> taken = new ArrayList<>();
        NavLocationTracker tracker = new NavLocationTracker();
        tracker.attach(taken::add);

        NaviLocation moving = fix(40.0, 12.5, DIDILocation.PROVIDER_SECONDARY, 1000);
        tracker.onLocationChanged(moving, 0, "");
        tracker.onLocationChanged(fix(40.0, 12.5, DIDILocation.PROVIDER_SECONDARY, 1500), 0, "");
        tracker.onLocationChanged(fix(40.1, 0, DIDILocation.PROVIDER_EXTERNAL, 3000), 0, "");
        tracker.onLocationChanged(fix(40.2, 5, DIDILocation.PROVIDER_PRIMARY, 4000), 1, "no signal");

        assertEquals(2, taken.size());
        assertEquals(40.0, taken.get(0).latitude, 0.0);
        assertEquals(2, taken.get(0).segmentIndex);
        assertEquals(3, taken.get(1).segmentIndex);
        assertEquals(12.5, taken.get(1).speed, 0.0);

        tracker.setLocationSource(() -> null);
        assertEquals(40.1, tracker.getMapLocation().latitude, 0.0);
        tracker.detach(null);
        assertNull(tracker.getMapLocation());
    }

    private static NaviLocation fix(double lat, double speed, String provider, long time) {
        NaviLocation location = new NaviLocation();
        location.latitude = lat;
        location.longitude = 116.3;
        location.speed = speed;
        location.provider = provider;
        location.timestamp = time;
        return location;
    }
}
