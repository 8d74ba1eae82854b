package com.peltelin.driver.navengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.hawiinav.core.engine.apollo.ApolloCallBackHolder;
import com.didi.hawiinav.swig.ApolloExperiment;
import com.didi.hawiinav.swig.ApolloToggle;
import com.didichuxing.apollo.sdk.Apollo;

import org.junit.After;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/**
 * The engine's toggle bridge: the engine asks a toggle by its name in bytes and reads the app's
 * toggle, its experiment's parameters while it is on, and none while it is off.
 */
public class EngineToggleBridgeTest {

    @After
    public void tearDown() {
        Apollo.reset();
    }

    @Test
    public void theEngineReadsTheAppsToggleAndItsParameters() {
        Map<String, Object> params = new HashMap<>();
        params.put("interval", 5);
        params.put("mode", "fast");
        Apollo.setToggle("hawaii_nav_toggle", true, params);

        ApolloToggle toggle = ApolloCallBackHolder.callBack.getToggle("hawaii_nav_toggle".getBytes());
        assertTrue(toggle.allow());
        ApolloExperiment experiment = toggle.getExperiment();
        assertEquals(5, experiment.getParam("interval".getBytes(), 1));
        assertEquals("fast", experiment.getParam("mode".getBytes(), "slow"));
        assertEquals(0.5f, experiment.getParam("ratio".getBytes(), 0.5f), 0f);

        ApolloToggle off = ApolloCallBackHolder.callBack.getToggle("hawaii_other_toggle".getBytes());
        assertFalse(off.allow());
        assertNull(off.getExperiment());
        assertNull(ApolloCallBackHolder.callBack.getToggle(null));
    }
}
