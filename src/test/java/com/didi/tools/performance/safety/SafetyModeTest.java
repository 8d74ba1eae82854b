package com.didi.tools.performance.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.didi.tools.performance.util.PerformanceSp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SafetyModeTest {

    @Test
    public void mainProcessRunsOnTheSwitchesOfThePreviousRunAndStoresTheCurrentOnesForTheNext() {
        Context app = ApplicationProvider.getApplicationContext();
        PerformanceSp store = PerformanceSp.getInstance(app);
        store.putBoolean("page_speed_enable", true);
        store.putString("net_config", "{\"pages\":[]}");

        SafetyMode.getInstance().initialize(app);

        assertTrue(SafetyMode.pageSpeedEnabled);
        assertFalse(SafetyMode.launchSpeedEnabled);
        assertEquals("{\"pages\":[]}", SafetyMode.netConfig);

        // Ten seconds on, the remote switches (all off here) replace the stored ones.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertFalse(store.getBoolean("page_speed_enable", true));
        assertFalse(store.contains("net_config"));
        assertTrue(SafetyMode.pageSpeedEnabled);
    }
}
