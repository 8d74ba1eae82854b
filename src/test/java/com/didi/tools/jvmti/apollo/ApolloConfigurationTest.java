package com.didi.tools.jvmti.apollo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.didi.tools.jvmti.util.SpUtil;
import com.didichuxing.apollo.sdk.Apollo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApolloConfigurationTest {

    @After
    public void resetToggles() {
        Apollo.reset();
    }

    @Test
    public void toggleSettingsAreSavedAndTurningItOffKeepsAllButTheSwitch() {
        Context context = ApplicationProvider.getApplicationContext();
        Map<String, Object> params = new HashMap<>();
        params.put("enable_functions", "alloc,,gc,");
        params.put("disable_phone_model", "Pixel 5");
        params.put("coverage_interval", 30_000L);
        Apollo.setToggle("jvmti_config", true, params);

        ApolloConfiguration.INSTANCE.init(context);

        assertTrue(ApolloConfiguration.INSTANCE.getEnableJvmTi());
        assertEquals(new HashSet<>(Arrays.asList("alloc", "gc")), ApolloConfiguration.INSTANCE.getEnableFunc());
        SpUtil saved = SpUtil.getInstance(context);
        assertEquals(new HashSet<>(Arrays.asList("alloc", "gc")), saved.getStringSet("enable_functions", null));
        assertEquals(new HashSet<>(Arrays.asList("Pixel 5")), saved.getStringSet("disable_phone_model", null));
        assertEquals(30_000L, saved.getLong("coverage_interval", 0));

        // A change of toggles reloads the settings: off clears only the switch.
        Apollo.setToggle("jvmti_config", false, null);
        assertFalse(ApolloConfiguration.INSTANCE.getEnableJvmTi());
        assertFalse(saved.getBoolean("enable_jvmti", true));
        assertEquals(30_000L, ApolloConfiguration.INSTANCE.getCoverageInterval());
    }
}
