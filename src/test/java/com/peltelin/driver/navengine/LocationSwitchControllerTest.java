package com.peltelin.driver.navengine;

import static org.junit.Assert.assertEquals;

import com.didi.hawiinav.outer.navigation.NaviSource;
import com.didi.hawiinav.outer.navigation.locationswitch.LocationSwitchController;
import com.didi.hawiinav.outer.session.NaviSession;
import com.didi.navi.outer.navigation.NaviLocation;
import com.didichuxing.apollo.sdk.Apollo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The location source switch: the first GPS fix puts the navigation on GPS at once; later changes
 * wait out the time between switches (60 s, a remote setting), each one taken when it is over; a weak signal takes weak GPS, a tunnel dead reckoning (VDR),
 * and five GPS fixes in a row VDR too; leaving VDR is told to the source.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationSwitchControllerTest {

    @After
    public void tearDown() {
        Apollo.reset();
    }

    @Test
    public void theSourceFollowsTheSignalTheTunnelAndTheFixes() {
        Map<String, Object> settings = new HashMap<>();
        settings.put("switch_interval", 60);
        Apollo.setToggle("hawaii_location_switch", true, settings);
        final List<Integer> switches = new ArrayList<>();
        final List<Integer> vdrExits = new ArrayList<>();
        NaviSource source = new NaviSource() {
            @Override
            public NaviSession getSession() {
                return new NaviSession();
            }

            @Override
            public void onVdrExit(int reason) {
                vdrExits.add(reason);
            }
        };
        LocationSwitchController controller = new LocationSwitchController(() -> null, source, switches::add);

        controller.onLocationUpdate(fix("gps"));
        assertEquals(LocationSwitchController.STATE_GPS, controller.getCurrentState());

        controller.setGpsWeak(true);
        assertEquals(LocationSwitchController.STATE_GPS, controller.getCurrentState());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(LocationSwitchController.STATE_WEAK_GPS, controller.getCurrentState());

        controller.setInTunnel(true);
        controller.setGpsWeak(false);
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(LocationSwitchController.STATE_VDR, controller.getCurrentState());

        controller.setInTunnel(false);
        controller.onLocationUpdate(fix("network"));
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(LocationSwitchController.STATE_GPS, controller.getCurrentState());
        assertEquals(Arrays.asList(1), vdrExits);

        for (int i = 0; i < 5; i++) {
            controller.onLocationUpdate(fix("gps"));
        }
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(0, 2, 1, 0, 1), switches);
    }

    private static NaviLocation fix(String provider) {
        NaviLocation location = new NaviLocation();
        location.provider = provider;
        return location;
    }
}
