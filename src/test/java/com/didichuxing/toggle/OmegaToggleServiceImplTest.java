package com.didichuxing.toggle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.omega.sdk.init.impl.IOmegaToggleService;
import com.didichuxing.tracklib.util.ToggleConfig;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OmegaToggleServiceImplTest {

    @After
    public void tearDown() {
        Apollo.reset();
    }

    @Test
    public void analyticsReadsSwitchesAndHearsChangesThroughTheToggleService() {
        IOmegaToggleService service = new OmegaToggleServiceImpl();
        final AtomicInteger changes = new AtomicInteger();
        service.addToggleStateChangeListener(changes::incrementAndGet);
        assertFalse(service.allow("omega_upload"));
        assertEquals(30, (int) service.getParams("omega_upload", "interval", 30));

        Apollo.setToggle("omega_upload", true, Collections.<String, Object>singletonMap("interval", 5));

        assertEquals(1, changes.get());
        assertTrue(service.allow("omega_upload"));
        assertEquals(5, (int) service.getParams("omega_upload", "interval", 30));
    }

    @Test
    public void trackLimitsFollowTheirToggleOnlyWhileItIsOn() {
        assertEquals(0.05f, ToggleConfig.getCommonLimit(), 0f);
        Apollo.setToggle("tracks_config_limit_map", false, Collections.<String, Object>singletonMap("omega_limit_common", 0.5f));
        assertEquals(0.05f, ToggleConfig.getCommonLimit(), 0f);
        Apollo.setToggle("tracks_config_limit_map", true, Collections.<String, Object>singletonMap("enable_log", 1));
        assertTrue(ToggleConfig.isLogEnabled());
        assertFalse(ToggleConfig.isNetworkCacheEnabled());
    }
}
