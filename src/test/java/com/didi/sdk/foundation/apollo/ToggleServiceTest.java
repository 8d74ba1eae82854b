package com.didi.sdk.foundation.apollo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ToggleConfig;
import com.didi.sdk.business.api.ToggleServiceProvider;
import com.didichuxing.apollo.sdk.Apollo;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToggleServiceTest {

    @After
    public void tearDown() {
        Apollo.reset();
        Apollo.stop();
    }

    @Test
    public void startedServiceReadsTogglesAndTellsListenersOfChanges() {
        Context context = ApplicationProvider.getApplicationContext();
        ToggleServiceProvider service = new ToggleServiceProviderImpl();
        service.init(new ToggleConfig(context, "tk", false, "driver", "1.0", "owner"));
        final int[] changes = {0};
        ToggleServiceProvider.ToggleChangeListener listener = () -> changes[0]++;
        service.addToggleChangeListener(listener);

        // Loading the toggles tells the listeners, as a change does.
        service.start();
        assertTrue(Apollo.isStarted());
        assertEquals(1, changes[0]);
        assertFalse(service.getToggle("night_mode").allow());

        Apollo.setToggle("night_mode", true, Collections.<String, Object>singletonMap("level", 2));
        assertEquals(2, changes[0]);
        assertTrue(service.getToggle("night_mode").allow());

        service.removeToggleChangeListener(listener);
        Apollo.setToggle("night_mode", false, null);
        assertEquals(2, changes[0]);
    }
}
