package com.peltelin.driver.navdriver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.nav.sdk.driver.config.PassengerLocConfig;
import com.didi.nav.sdk.driver.psglocation.PassengerLocationControl;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Passenger locations are asked for while a passenger of the order shares theirs, or always with
 * the global switch on; not with no passengers or no provider.
 */
@RunWith(RobolectricTestRunner.class)
public class PassengerLocationControlTest {

    @After
    public void tearDown() {
        PassengerLocConfig.globalSwitch = false;
    }

    @Test
    public void locationsAreAskedForWhileAPassengerSharesOrTheGlobalSwitchIsOn() {
        assertTrue(PassengerLocationControl.checkSwitch(
                () -> Collections.singletonList(new PassengerInfo("p1", null, "o1")), "test"));
        assertFalse(PassengerLocationControl.checkSwitch(Collections::emptyList, "test"));
        assertFalse(PassengerLocationControl.checkSwitch(null, "test"));

        PassengerLocConfig.globalSwitch = true;
        assertTrue(PassengerLocationControl.checkSwitch(null, "test"));
    }
}
