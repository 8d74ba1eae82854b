package com.didi.sdk.business.core.modesettings;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.core.modesettings.api.ModeSettings;
import com.didi.sdk.business.core.modesettings.api.ModeSettingsManager;
import com.didi.sdk.business.core.modesettings.api.ModeSettingsProvider;
import com.didi.sdk.foundation.net.NetManager;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.ModeSettingsEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The listen mode through the app's facade, the provider that the service loader finds, and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ModeSettingsTest {
    private BackendServer server;
    private final List<String> heard = new ArrayList<>();
    private final ModeSettings.ModeListener listener = mode -> heard.add("mode " + mode);

    @Before
    public void setUp() throws IOException {
        ApplicationHolder.getInstance().setApplication(ApplicationProvider.getApplicationContext());
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        // An app start run by an earlier test leaves the network kit the manifest's host.
        NetManager.getInstance().init(null);
        ModeSettingsProvider.getInstance().addListener(listener);
        ModeSettingsProvider.getInstance().setCallback(new ModeSettings.Callback() {
            @Override
            public void onSuccess() {
                heard.add("success");
            }

            @Override
            public void onFailure(int errno, String message) {
                heard.add("failure " + errno);
            }
        }, false);
    }

    @After
    public void tearDown() {
        ModeSettingsProvider.getInstance().removeListener(listener);
        ModeSettingsProvider.getInstance().setCallback(null, false);
        ModeSettingsProvider.getInstance().clear();
        System.clearProperty("driver.host");
        server.stop();
    }

    @Test
    public void driverStartsAndStopsListeningUnderTheSettingsTheServerHolds() {
        ModeSettingsManager.getInstance().refresh();
        await(() -> heard.contains("mode kf"));
        assertTrue(ModeSettingsManager.getInstance().isEnabled());

        ModeSettingsProvider.getInstance().startListening(null);
        await(() -> heard.contains("success"));
        assertTrue(ModeSettingsProvider.getInstance().isListening());
        assertTrue(ModeSettingsEndpoints.isListening(""));

        heard.clear();
        ModeSettingsManager.getInstance().disable();
        await(() -> heard.contains("success"));
        assertFalse(ModeSettingsProvider.getInstance().isListening());
        assertFalse(ModeSettingsEndpoints.isListening(""));
        assertEquals("未听单", ModeSettingsProvider.getInstance().getStatusText());
    }
}
